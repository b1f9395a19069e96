package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.content.ContentServer;

/** A film found by the search opens its detail page from the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultNewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void resultOpensItsDetailPage() throws Exception {
        // the pad is a touch screen: no view takes focus by itself
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoSearchResult(search, "海港");
        SearchResultNewActivity result = Robolectric.buildActivity(SearchResultNewActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = (ListView) result.findViewById(R.id.listview);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.item_image_1).performClick();

        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("海港夜话", detail.getStringExtra(ActivityManager.INTENT_PARAM_ALBUM_TITLE));
        assertEquals("10002", detail.getStringExtra(ActivityManager.INTENT_PARAM_ALBUM_ID));
    }
}
