/*
 * Runs as a background-priority thread that takes ApiCalls from the cache queue one at a time. It
 * hands each one to a new CacheDispatcher with returnResult false, so outcomes go out through the
 * delivery and nothing comes back. quit sets the stop flag and then interrupts the thread, which
 * wakes a blocked take so that run can return.
 */
package app.dispatch;

import app.network.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/**
 * 缓存队列调度的线程，从缓存队列中取出Request后交给CacheDispatcher处理
 */
public class CacheDispatchThread extends Thread {

    /** 标记当前线程是否需要停止 */
    private volatile boolean mQuit = false;


    /** 缓存队列 */
    private final BlockingQueue<ApiCall<?>> cacheQueue;

    private final BlockingQueue<ApiCall<?>> networkQueue;

    /** 分发结果的代理 */
    private final ResponseDelivery delivery;

    public CacheDispatchThread(BlockingQueue<ApiCall<?>> cacheQueue, BlockingQueue<ApiCall<?>> networkQueue, ResponseDelivery delivery) {
        this.delivery = delivery;
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
    }

    public void quit() {
        // The flag is set before the interrupt, so run sees it once take throws
        // InterruptedException.
        mQuit = true;
        this.interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        CacheDispatcher dispatcher;
        // The loop ends only through an interrupt that arrives after quit. An interrupt without
        // quit is swallowed, and waiting on the queue resumes.
        while (true) {
            try {
                ApiCall request = cacheQueue.take();
                // A new dispatcher for each request, so no dispatcher state carries over from one
                // request to the next.
                dispatcher = new CacheDispatcher<>(delivery, false);
                dispatcher.processRequest(request);
            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
