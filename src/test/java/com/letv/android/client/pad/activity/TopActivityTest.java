package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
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

/** The ranking, opened from the main page, shows the first category's albums: the first large, the rest in the grid. */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void rankingShowsFirstCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity.class);
        TopActivity top = Robolectric.buildActivity(TopActivity.class, intent).setup().get();
        TextView first = (TextView) top.findViewById(R.id.item_big_title);
        long end = System.currentTimeMillis() + 10000;
        while (!"远山".contentEquals(first.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("远山", first.getText().toString());
        assertEquals(4, ((GridView) top.findViewById(R.id.subject_gridview)).getAdapter().getCount());
        LinearLayout categories = (LinearLayout) top.findViewById(R.id.type_container);
        assertEquals("电影", ((TextView) categories.getChildAt(0)).getText().toString());
    }
}
