package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.WelcomeActivity;
import com.letv.android.client.pad.provider.DBUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

import launch.Finger;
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

    /** Offline, the history's last row, 清空搜索记录, still asks and clears the searches kept on the pad. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void historyClearsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        DBUtils.saveSearchHistory(app, "海港");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(main.findViewById(R.id.btn_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Finger.tap(search.findViewById(R.id.search_editInput));
        Finger.tap(Finger.findText(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "清空搜索记录"));
        // a list runs the item's click once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(DBUtils.getSearchHistory(search).isEmpty());
    }
}
