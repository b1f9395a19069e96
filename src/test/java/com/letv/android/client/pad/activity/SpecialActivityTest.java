package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** A special opened from a focus picture (its id in "specialId") shows that special's albums and highlights it. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void specialShowsItsAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("specialId", "2");
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
        TextView first = (TextView) special.findViewById(R.id.item_big_title);
        long end = System.currentTimeMillis() + 10000;
        while (!"长街".contentEquals(first.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("长街", first.getText().toString());
        TextView tvSeries = (TextView) ((LinearLayout) special.findViewById(R.id.type_container)).getChildAt(1);
        assertEquals("电视剧", tvSeries.getText().toString());
        assertEquals(Color.WHITE, tvSeries.getCurrentTextColor());
    }
}
