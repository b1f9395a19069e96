/*
 * Worker thread that drains a blocking network queue and runs each request through an asynchronous
 * NetworkRequestData, so results reach the shared ResponseDelivery. Requests marked
 * NETWORK_THEN_CACHE are handed to the cache queue once the network attempt returns. quit() sets a
 * volatile flag and then interrupts, and the loop exits only when both have happened, so an
 * interrupt without quit() just resumes waiting.
 */
package com.letv.core.network.volley;

import android.os.Process;

import com.letv.core.network.volley.listener.Network;
import com.letv.core.network.volley.listener.ResponseDelivery;
import com.letv.core.utils.LogInfo;

import java.util.concurrent.BlockingQueue;

/**
 * 网络请求队列线程。
 * 
 */
public class NetworkDispatcher extends Thread {

    /** 请求队列 */
    private final BlockingQueue<VolleyRequest<?>> mNetworkQueue;
    /** Cache request queue */
    private final BlockingQueue<VolleyRequest<?>> mCacheQueue;
    /**
     * 网络请求工具
     * 
     * @see Network
     */
    private final Network mNetwork;
    /**
     * 请求发布器
     * 
     * @see ResponseDelivery
     */
    private final ResponseDelivery mDelivery;
    /** 控制退出循环。 */
    private volatile boolean mQuit = false;
    // 高优先级请求线程优先级为-2
    private final boolean mIsHighPriority;
    

    /**
     * Normal-priority form of the five-argument constructor.
     */
    public NetworkDispatcher(BlockingQueue<VolleyRequest<?>> queue,BlockingQueue<VolleyRequest<?>> cacheQueue, boolean isHurlFileStack, ResponseDelivery delivery) {
        this(queue,cacheQueue,isHurlFileStack,delivery,false);
    }

    /**
     * 如果 hurlfileStack 使用文件流的HurlStack，通常在文件直接下载时使用
     * 
     * @param queue
     * @param isHurlFileStack
     * @param delivery
     */
    public NetworkDispatcher(BlockingQueue<VolleyRequest<?>> queue,BlockingQueue<VolleyRequest<?>> cacheQueue, boolean isHurlFileStack, ResponseDelivery delivery,boolean isHighPriority) {
        this.mNetworkQueue = queue;
        this.mCacheQueue = cacheQueue;
        // The stack is fixed for the life of the thread: a dispatcher built with isHurlFileStack
        // true sends every request through HurlFileStack.
        if (!isHurlFileStack) {
            mNetwork = new BasicNetwork(new HurlStack());
        } else {
            mNetwork = new BasicNetwork(new HurlFileStack());
        }
        this.mDelivery = delivery;
        mIsHighPriority=isHighPriority;
    }

    public void quit() {
        mQuit = true;
        try {
        interrupt();
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // 高优先级请求线程优先级为-2
        if(mIsHighPriority)
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        else
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        VolleyRequest request;
        while (true) {
            try {
                // 从请求队列中取出请求
                request = mNetworkQueue.take();
                if (request.isShowTag()) {
                    LogInfo.log("request_time", request.getTag() + " 网络请求开始!");
                }
                if(mIsHighPriority){
                	LogInfo.log("dispatcher", "高优先级队列请求:"+request.getUrl());
                }
                (new NetworkRequestData<>(mDelivery, mNetwork, false)).start(request);
                // The cache queue gets the request only after start() has returned, so for this
                // manner the network outcome is posted before any cache lookup.
                if(request.mRequestType==VolleyRequest.RequestManner.NETWORK_THEN_CACHE){
                    mCacheQueue.put(request);
                }
            } catch (InterruptedException e) {
                // take() or put() lands here when interrupted; without mQuit the interrupt is
                // dropped and the thread waits again.
                if (mQuit) {
                    return;
                }
                continue;
            }
        }
    }

}
