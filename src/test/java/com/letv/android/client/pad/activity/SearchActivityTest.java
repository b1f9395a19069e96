package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.provider.DBUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** The pad's search: a keyword typed in the search screen is kept in the history and its results come from the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void keywordIsSavedAndResultsAreListed() throws Exception {
        // the pad is a touch screen: no view takes focus by itself
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_editInput)).setText("海港");
        search.findViewById(R.id.search_btnSearch).performClick();

        assertEquals("海港", DBUtils.getSearchHistory(search).get(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultNewActivity.class.getName(), next.getComponent().getClassName());

        SearchResultNewActivity result = Robolectric.buildActivity(SearchResultNewActivity.class, next).setup().get();
        ListView list = (ListView) result.findViewById(R.id.listview);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListAdapter adapter = list.getAdapter();
        assertNotNull(adapter);
        assertTrue(adapter.getCount() > list.getHeaderViewsCount());
    }
}
