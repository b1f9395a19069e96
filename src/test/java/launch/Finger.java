package launch;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A finger on the screen: touches go to the window's root at the place where a view shows, so they reach
 * whatever a user would touch there (the view, or what covers it), never a hidden or 0-px view.
 */
public final class Finger {
    private Finger() {
    }

    /** Taps the middle of the view, which must be shown, have an area and lie inside its window. */
    public static void tap(View view) {
        float[] at = middleOf(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view's window at x, y pixels of the window, which must lie inside it: where no view need be. */
    public static void tapAt(View view, float x, float y) {
        View root = view.getRootView();
        assertTrue(x + "," + y + " lies outside the window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags from the view's middle by dx, dy pixels of the window, in steps. */
    public static void drag(View view, float dx, float dy) {
        float[] at = middleOf(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, at[0] + dx * i / 10, at[1] + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where a finger touches the view: its middle, in the window; fails when no user could touch it. */
    public static float[] middleOf(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no area", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        assertTrue(view + " lies outside its window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        return new float[] {x, y};
    }

    /** The first shown text view under the view whose text is the text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
