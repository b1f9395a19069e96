package com.letv.loginsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.letv.loginsdk.R;
import com.letv.loginsdk.datepicker.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.account2.EventListener;

/** The birthday picker of the personal info: it opens on the user's date, and turning the month wheel moves to the 1st of the next month. */
@RunWith(RobolectricTestRunner.class)
public class DatePopWindowTest {

    private static void drag(WheelView wheel, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void picksTheBirthdayFromTheWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<String>();
        DatePopWindow window = new DatePopWindow("1996-02-09", activity, new EventListener() {
            @Override
            public void onError(String date) {
                picked.add(date);
            }
        });
        window.toggle(activity.getWindow().getDecorView());
        window.getContentView().findViewById(R.id.getnder_selected_btn).performClick();
        assertEquals("1996-02-09", picked.get(0));
        assertFalse(window.isShowing());

        window.toggle(activity.getWindow().getDecorView());
        WheelView month = (WheelView) window.getContentView().findViewById(R.id.month_view);
        int row = Math.max(month.getChildAt(0).getHeight(), 1);
        drag(month, row * 3, row * 2);
        window.getContentView().findViewById(R.id.getnder_selected_btn).performClick();
        assertEquals("1996-03-01", picked.get(1));
    }
}
