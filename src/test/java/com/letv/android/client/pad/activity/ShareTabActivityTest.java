package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album page's share screen shows which platforms are linked, and a tap on a linked one unlinks it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTabActivityTest {

    private static String waitForText(ShareTabActivity share, int id, String text) throws Exception {
        TextView view = (TextView) share.findViewById(id);
        long end = System.currentTimeMillis() + 10000;
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getText().toString();
    }

    @Test
    public void linkedPlatformIsShownAndUnlinked() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // what the Sina sign-in leaves behind
        detail.getSharedPreferences("share_Sina", Context.MODE_PRIVATE).edit().putString("token", "t-1").commit();
        Album album = new Album();
        album.setId("10001");
        album.setCid("1");
        album.setTitle("海港");
        ActivityManager.gotoShareTabActivity(detail, album, false, null, null, "1");

        ShareTabActivity share = Robolectric.buildActivity(ShareTabActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        assertEquals("Linked", waitForText(share, R.id.sina_text, "Linked"));
        assertEquals(View.VISIBLE, share.findViewById(R.id.sina_flag).getVisibility());
        assertEquals("Not linked", ((TextView) share.findViewById(R.id.renren_text)).getText().toString());
        // a film can be shared to the star page
        assertEquals(View.VISIBLE, share.findViewById(R.id.daka_layout).getVisibility());

        share.findViewById(R.id.sina_text).performClick();

        assertEquals("Not linked", waitForText(share, R.id.sina_text, "Not linked"));
        assertEquals(View.GONE, share.findViewById(R.id.sina_flag).getVisibility());
        assertFalse(share.getSharedPreferences("share_Sina", Context.MODE_PRIVATE).contains("token"));
    }
}
