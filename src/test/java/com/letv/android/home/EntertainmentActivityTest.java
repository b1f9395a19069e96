package com.letv.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentActivityTest {

    /** The screen names itself, and its back arrow closes it. */
    @Test
    public void showsItsTitleAndClosesOnBack() {
        EntertainmentActivity activity = Robolectric.buildActivity(EntertainmentActivity.class).setup().get();
        assertEquals(activity.getString(R.string.entertainment_custom),
                ((TextView) activity.findViewById(R.id.common_nav_title)).getText().toString());
        activity.findViewById(R.id.lzxTextView).performClick();
        activity.findViewById(R.id.common_nav_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
