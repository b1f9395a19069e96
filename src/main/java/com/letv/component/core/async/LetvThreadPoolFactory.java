/*
 * Builds LetvBaseThreadPool instances from the given options; a null argument falls back to one
 * default set with normal priority, one thread, wait period 100 and no replay of failed tasks.
 */
package com.letv.component.core.async;

public class LetvThreadPoolFactory {

    private static final ThreadPoolOptions defaultOptions = new ThreadPoolOptions();

    static {
        defaultOptions.priority = Thread.NORM_PRIORITY;
        defaultOptions.size = 1;
        defaultOptions.waitPeriod = 100;
        defaultOptions.isReplayFailTask = false;
    }

    private static LetvBaseThreadPool initialize(final ThreadPoolOptions options) {
        // Every pool created with null options receives the same shared defaults object.
        final ThreadPoolOptions newOptions = (options == null) ? defaultOptions : options;
        final LetvBaseThreadPool threadPool = new LetvBaseThreadPool(newOptions);
        return threadPool;
    }

    public static LetvBaseThreadPool create(final ThreadPoolOptions options) {
        return initialize(options);
    }

}
