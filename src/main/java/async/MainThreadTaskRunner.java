/*
 * TaskRunner variant whose executors post work to the Android main thread instead of a thread
 * pool.
 */
package async;

import java.util.concurrent.Executor;

/**
 * 主线程的运行环境
 */
class MainThreadTaskRunner extends TaskRunner {

    /** 运行到UI线程 */
    @Override
    public Executor newExecutor() {
        return new MainThreadExecutor();
    }

}
