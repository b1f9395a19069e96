/*
 * Picks one runner when the class loads: a main-thread runner if android.os.Build can be loaded,
 * or otherwise a plain runner whose newExecutor builds a new cached thread pool on each call.
 * execute hands each runnable to a fresh executor from newExecutor.
 */
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步任务的运行环境
 * <p/>
 * 兼容纯Java运行环境与Android运行环境
 */
public class TaskRunner {

    private static final TaskRunner instance = create();

    /** 获取运行环境实例 */
    public static TaskRunner getInstance() {
        return instance;
    }


    /** 适配不同的执行环境 */
    private static TaskRunner create() {
        try {
            // The lookup only probes for the Android runtime, and the loaded class is not used.
            Class.forName("android.os.Build");
            return new MainThreadTaskRunner();
        } catch (ClassNotFoundException ex) {
            return new TaskRunner();
        }
    }


    /** Queues {@code runnable} 立即运行  */
    public void execute(Runnable runnable) {
        newExecutor().execute(runnable);
    }

    /** 返回执行任务的执行器，每次调用创建新的缓存线程池 */
    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }
}
