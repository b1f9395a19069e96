/*
 * Runs a background thread that takes requests from the network queue one at a time and processes
 * each with a new asynchronous ResponseProcessor. After their network pass, NETWORK_THEN_CACHE
 * requests are handed on to the cache queue.
 */
package app.dispatch;

import java.util.concurrent.BlockingQueue;

import app.core.Network;
import app.core.ResponseDelivery2;
import app.dispatch.ApiCall.Mode;

/**
 * 网络请求转发线程类.
 */
public class NetworkDispatcher2 extends Thread {
    private final BlockingQueue<ApiCall<?>> mCacheQueue;
    private final BlockingQueue<ApiCall<?>> mNetworkQueue;
    private final Network mNetwork;
    private final ResponseDelivery2 mDelivery;
    private volatile boolean mQuit = false;

    public NetworkDispatcher2(BlockingQueue<ApiCall<?>> networkQueue, BlockingQueue<ApiCall<?>> cacheQueue, Network network, ResponseDelivery2 delivery){
        mNetworkQueue = networkQueue;
        mCacheQueue = cacheQueue;
        mNetwork = network;
        mDelivery = delivery;
    }

    public void quit() {
        // The flag is set before interrupting, so the InterruptedException thrown by the blocked
        // take ends the loop; an interrupt without the flag is ignored.
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                final ApiCall<?> request = mNetworkQueue.take();
                // Passing false selects asynchronous processing: results go through mDelivery
                // rather than a returned Result.
                ResponseProcessor processor = new ResponseProcessor<>(mDelivery, mNetwork, false);
                processor.process(request);
                if(request.mode==Mode.NETWORK_THEN_CACHE) {
                    mCacheQueue.put(request);
                }
            } catch (InterruptedException e) {
                if(mQuit) {
                    return;
                }
                continue;
            }
        }
    }
}
