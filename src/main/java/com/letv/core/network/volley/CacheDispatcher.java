/*
 * Background thread that takes requests from the cache queue one at a time and gives each one to a
 * new asynchronous CacheRequestData, which reports results through the shared delivery. It keeps
 * running until quit is called.
 */
package com.letv.core.network.volley;

import com.letv.core.network.volley.listener.ResponseDelivery;
import com.letv.core.utils.LogInfo;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread
{
    private final BlockingQueue<VolleyRequest<?>> mCacheQueue;
    private final BlockingQueue<VolleyRequest<?>> mNetworkQueue;
    private final ResponseDelivery mDelivery;
    private volatile boolean mQuit = false;

    public CacheDispatcher(BlockingQueue<VolleyRequest<?>> cacheQueue,
                                 BlockingQueue<VolleyRequest<?>> networkQueue, ResponseDelivery delivery)
    {
        mDelivery = delivery;
        mCacheQueue = cacheQueue;
        mNetworkQueue = networkQueue;
    }

    public void quit()
    {
        // The flag is set before interrupting so that the blocked take() wakes into a catch that
        // sees it and returns; an interrupt without quit is ignored and the loop goes on taking.
        mQuit = true;
        interrupt();
    }

    @Override
    public void run()
    {
        try {
            // If lowering the priority fails, the error is printed and the dispatcher runs anyway.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (true)
        {
            try
            {
                final VolleyRequest<?> request = mCacheQueue.take();
                if (request.isShowTag()) LogInfo.log("request_time", request.getTag() + " 缓存请求开始!");
                new CacheRequestData(mDelivery,false).start(request);
            }
            catch (InterruptedException e)
            {
                if (mQuit)
                {
                    return;
                }
            }
        }
    }
}
