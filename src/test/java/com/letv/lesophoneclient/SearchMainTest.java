package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.content.ContentServer;

/** The search home screen against the search stand-in: cards, suggestions, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainTest {

    private ActivityController<LeSoMainActivity> controller;
    private LeSoMainActivity activity;

    @Before
    public void open() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeSoMainActivity.class)
                .putExtra("letvVersion", "7.0").putExtra("from", "mobile_09");
        controller = Robolectric.buildActivity(LeSoMainActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds (requests come back on other threads). */
    static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void showsTheHotCardsAndSuggestsWhileTyping() throws Exception {
        final RecyclerView list = activity.findViewById(R.id.main_recyclerview);
        assertTrue("home cards", await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));

        ((EditText) activity.findViewById(R.id.input_box)).setText("远");
        final RecyclerView suggest = activity.getPresenter().getSuggestFragment().getRecyclerView().getRecyclerView();
        assertTrue("suggestions", await(() -> activity.getPresenter().isSuggestShowing()
                && suggest.getAdapter() != null && suggest.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aLinkWhoseThemeIsNoNumberOpensTheSearch() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("letvleso://search?from=mobile_09&theme=dark"),
                RuntimeEnvironment.getApplication(), LeSoMainActivity.class);
        ActivityController<LeSoMainActivity> opened = Robolectric.buildActivity(LeSoMainActivity.class, link).setup();
        assertTrue(opened.get().findViewById(R.id.input_box).isShown());
        opened.pause().stop().destroy();
    }

    @Test
    public void aSeriesSuggestionWithTwoEpisodesShowsThemAndMore() throws Exception {
        ((EditText) activity.findViewById(R.id.input_box)).setText("长街");
        assertTrue(await(() -> activity.getPresenter().isSuggestShowing()));
        SearchSuggestTotalData series = new Gson().fromJson("{\"data_list\":[{\"name\":\"长街\",\"data_type\":\"1\","
                + "\"category\":{\"id\":\"2\",\"name\":\"电视剧\"},\"video_type\":{\"id\":\"180001\"},\"now_episode\":30,"
                + "\"video_list\":[{\"episode\":\"1\",\"video_id\":\"200011\"},{\"episode\":\"2\",\"video_id\":\"200012\"}]}]}",
                SearchSuggestTotalData.class);
        activity.getPresenter().getSuggestFragment().setSuggestData("长街", series);
        View list = activity.getPresenter().getSuggestFragment().getRecyclerView().getRecyclerView();
        assertTrue(await(() -> SearchStarTest.shows(list, "2") && SearchStarTest.shows(list, "更多")));
    }

    @Test
    public void keepsAndClearsTheSearchHistory() throws Exception {
        DatabaseManager.insertSearchHistory("长街", "mobile_09", activity);
        activity.getPresenter().onResume();
        assertEquals(1, DatabaseManager.getAllSearchHistory("mobile_09", activity).size());

        activity.getPresenter().clearAllSearchHistory();
        assertTrue(DatabaseManager.getAllSearchHistory("mobile_09", activity).isEmpty());
    }

    @Test
    public void searchingOpensTheResultScreen() throws Exception {
        ((EditText) activity.findViewById(R.id.input_box)).setText("远山");
        activity.findViewById(R.id.search_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("远山", next.getStringExtra("search_word"));
    }
}
