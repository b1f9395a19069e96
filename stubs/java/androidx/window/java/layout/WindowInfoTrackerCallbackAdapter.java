/*
 * Stand-in for androidx.window:window-java's WindowInfoTrackerCallbackAdapter (not served here):
 * the callback form of WindowInfoTracker's layout stream, as a phone without folds reports it.
 * A listener that is added gets one WindowLayoutInfo with no display features, through its
 * executor; nothing is sent after that.
 */
package androidx.window.java.layout;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class WindowInfoTrackerCallbackAdapter {
    private final WindowInfoTracker tracker;
    private final List<Consumer<WindowLayoutInfo>> listeners = new ArrayList<>();

    public WindowInfoTrackerCallbackAdapter(WindowInfoTracker tracker) {
        this.tracker = tracker;
    }

    public void addWindowLayoutInfoListener(Activity activity, Executor executor,
                                            final Consumer<WindowLayoutInfo> consumer) {
        if (listeners.contains(consumer)) {
            return;
        }
        listeners.add(consumer);
        final WindowLayoutInfo info = new WindowLayoutInfo(new ArrayList<DisplayFeature>());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(consumer)) {
                    consumer.accept(info);
                }
            }
        });
    }

    public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer) {
        listeners.remove(consumer);
    }
}
