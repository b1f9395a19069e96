/*
 * Executor that posts each runnable to a Handler bound to the main looper, so it runs later on the
 * UI thread.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 运行到UI线程
 */
class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 异步执行 */
    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
