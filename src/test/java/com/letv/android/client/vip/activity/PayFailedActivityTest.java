package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.letv.android.client.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The pay result screen for an unknown result: opened for result by start(), it answers 258 and dials customer service. */
@RunWith(RobolectricTestRunner.class)
public class PayFailedActivityTest {

    @Test
    public void startedForResultAnswers258AndCallsService() {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PayFailedActivity.start(cashier);
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(17, started.requestCode);

        PayFailedActivity screen = Robolectric.buildActivity(PayFailedActivity.class, started.intent).setup().get();
        assertEquals(screen.getString(R.string.pay_failed_title),
                ((TextView) screen.findViewById(R.id.common_nav_title)).getText().toString());
        screen.findViewById(R.id.service_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(screen.getString(R.string.moreaboutusactivity_num), dial.getDataString());

        screen.findViewById(R.id.common_nav_left).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(258, shadowOf(screen).getResultCode());
    }
}
