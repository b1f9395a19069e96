package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.ui.LeSoMainActivity;
import com.letv.lesophoneclient.module.search.ui.activity.MultipleTypesActivity;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.activity.StarAllResultActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.view.DetailHeadPopup;
import com.letv.lesophoneclient.module.outerDetail.ui.view.RecommendPopup;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.google.gson.Gson;
import com.letv.lesophoneclient.module.star.ui.activity.LeSoSearchSportStarActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.NoResultFragment;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;

/** A search on the result screen, answered by the search stand-in from its data set. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Before
    public void server() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private ActivityController<SearchResultActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private SearchResultActivity search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.SEARCH_WORD, word).putExtra(SearchResultActivity.SEARCH_FROM, "01010200");
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        return controller.get();
    }

    private static Fragment shown(SearchResultActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aMatchingWordShowsItsAlbums() throws Exception {
        final SearchResultActivity activity = search("远山");
        assertTrue(SearchMainTest.await(() -> shown(activity) instanceof SearchResultFragment
                && ((SearchResultFragment) shown(activity)).mSearchMix != null));
        SearchResultFragment result = (SearchResultFragment) shown(activity);
        assertEquals(1, result.mSearchMix.getAlbum_list().size());
        assertEquals("远山", result.mSearchMix.getAlbum_list().get(0).getName());
    }

    @Test
    public void aWordWithoutMatchShowsNoResult() throws Exception {
        final SearchResultActivity activity = search("没有这个词");
        assertTrue(SearchMainTest.await(() -> shown(activity) instanceof NoResultFragment));
    }

    /** A recommended video that belongs to no album (album id 0) shows its own name. */
    @Test
    public void aRecommendedVideoOfNoAlbumShowsItsOwnName() throws Exception {
        final SearchResultActivity activity = search("没有这个词");
        assertTrue(SearchMainTest.await(() -> shown(activity) instanceof NoResultFragment));
        RecommendVideoBean rec = new Gson().fromJson("{\"rec\":[{\"album_info\":{\"id\":\"0\",\"name\":\"\"},"
                + "\"video_info\":{\"id\":\"100010\",\"name\":\"远山花絮\"}}]}", RecommendVideoBean.class);
        ((NoResultFragment) shown(activity)).showNoResultData("没有这个词", rec);
        assertTrue(SearchMainTest.await(() -> SearchStarTest.shows(activity.findViewById(R.id.guess_you_love_gridview), "远山花絮")));
    }

    /** A word that matches only a sports star and his short videos has its page; his card opens his page. */
    @Test
    public void aSportsStarsWordShowsHisCardWhichOpensHisPage() throws Exception {
        final SearchResultActivity activity = search("马力");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.lesoposter) != null));
        activity.findViewById(R.id.lesoposter).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeSoSearchSportStarActivity.class.getName(), page.getComponent().getClassName());
    }

    /** A star's card shows his works (张三: 远山 and six more), each a poster and its name, and its "more" opens the page of all his works. */
    @Test
    public void aStarsCardShowsHisWorksWhoseMoreOpensThemAll() throws Exception {
        final SearchResultActivity activity = search("张三");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.star_works_grid) != null
                && SearchStarTest.shows(activity.findViewById(R.id.star_works_grid), "远山")));
        // a work holds no loading footer of the list
        View work = ((ViewGroup) activity.findViewById(R.id.star_works_grid)).getChildAt(0);
        assertTrue(work.findViewById(R.id.load_progressBar) == null && work.findViewById(R.id.load_text) == null);
        // the star card's "more" (the album card holds a "more" of its own, without a listener) shows its word
        View more = more(activity.getWindow().getDecorView());
        assertTrue(more.isShown() && SearchStarTest.shows(more, "更多"));
        more.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(StarAllResultActivity.class.getName(), page.getComponent().getClassName());
    }

    /** A star with six works or fewer (吴九: 长街) shows no "more". */
    @Test
    public void aStarWithFewWorksShowsNoMore() throws Exception {
        final SearchResultActivity activity = search("吴九");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.star_works_grid) != null
                && SearchStarTest.shows(activity.findViewById(R.id.star_works_grid), "长街")));
        assertTrue(!more(activity.getWindow().getDecorView()).isShown());
    }

    private static View more(View view) {
        if (view.getId() == R.id.view_more && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = more(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An album of another site (晴空, youku's) opens the outer detail on that site, whose play opens that site's page. */
    @Test
    public void anotherSitesAlbumOpensItsDetailWhichPlaysThatSitesPage() throws Exception {
        final SearchResultActivity activity = search("晴空");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        Finger.tap(activity.findViewById(R.id.search_movie_item));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, page).setup();
        try {
            assertTrue(SearchMainTest.await(() -> detail.get().mOuterDetailBean != null));
            detail.get().findViewById(R.id.iv_video_play).performClick();
            Intent web = shadowOf(detail.get()).getNextStartedActivity();
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/leso/play.so?site=youku&vid=100030"));
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** A variety show of another site (周末笑场, iqiyi's) opens the outer detail, which lists its acts across the page; its 更新至4 lists all four. */
    @Test
    public void aVarietyShowsDetailListsItsActs() throws Exception {
        final SearchResultActivity activity = search("笑场");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        Finger.tap(activity.findViewById(R.id.search_movie_item));
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        try {
            final View root = detail.get().getWindow().getDecorView();
            assertTrue(SearchMainTest.await(() -> SearchStarTest.shows(root, "演出作品：20200502 开场相声")));
            assertEquals(root.getWidth(), root.findViewById(R.id.vertical_grid_view).getWidth());
            // a tap on 更新至4 goes to the view that holds it
            Finger.tap(root.findViewById(R.id.tv_more));
            assertTrue(SearchMainTest.await(() -> SearchStarTest.shows(root, "演出作品：20200523 歌舞串烧")));
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** A word the server aggregates (海港) shows the aggregate card, whose "all" opens the aggregate page with the word's albums. */
    @Test
    public void theAggregateCardOpensTheAggregatePage() throws Exception {
        final SearchResultActivity activity = search("海港");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.view_all) != null));
        activity.findViewById(R.id.view_all).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        ActivityController<MultipleTypesActivity> aggregate = Robolectric.buildActivity(MultipleTypesActivity.class, page).setup();
        try {
            final View root = aggregate.get().getWindow().getDecorView();
            assertTrue(SearchMainTest.await(() -> SearchStarTest.shows(root, "海港夜话")));
        } finally {
            aggregate.pause().stop().destroy();
        }
    }

    /** A carousel channel's name (Movie Carousel) shows its live row, whose programmes show one under another on the row's page; the one on now plays the channel. */
    @Test
    public void aChannelsLiveRowPlaysTheChannel() throws Exception {
        final SearchResultActivity activity = search("Movie");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.live_viewpager) != null
                && ((ViewGroup) activity.findViewById(R.id.live_viewpager)).getChildCount() > 0));
        assertEquals("Movie Carousel", ((TextView) activity.findViewById(R.id.section_name)).getText().toString());
        // the first programme of the row's page: the one on now
        final ListView programmes = (ListView) ((ViewGroup) activity.findViewById(R.id.live_viewpager)).getChildAt(0);
        assertTrue(SearchMainTest.await(() -> programmes.getChildCount() > 0 && programmes.getChildAt(0).isShown()));
        View row = programmes.getChildAt(0);
        assertEquals("Night Train", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // the next programme shows under it, in the page's height
        assertTrue(SearchMainTest.await(() -> programmes.getChildCount() > 1 && programmes.getChildAt(1).isShown()));
        assertEquals("Harbour Lights", ((TextView) programmes.getChildAt(1).findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.play).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), page.getComponent().getClassName());
    }

    /**
     * A tap on an album's card opens the album page (the module's route, the app's listener, AlbumPlayActivityConfig on the
     * bus); a tap on its 播放 opens the page, which plays the album's first episode.
     */
    @Test
    public void anAlbumsCardOpensItsAlbumPageAndItsPlayPlays() throws Exception {
        final SearchResultActivity activity = search("远山");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        Finger.tap(activity.findViewById(R.id.search_movie_item));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(10001L, page.getLongExtra("aid", 0));

        Finger.tap(activity.findViewById(R.id.album_play_button));
        ActivityController<AlbumPlayActivity> player = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        try {
            player.get().onWindowFocusChanged(true);
            AlbumPlayManager manager = AlbumPlayManager.getInstance(player.get());
            assertTrue(SearchMainTest.await(() -> manager.getCurrentPlayer() != null && manager.getCurrentPlayer().vid == 100010));
        } finally {
            player.get().finish();
            player.pause().stop().destroy();
        }
    }

    /** 晴空's outer detail (youku's): its site chooser opens, 搜狐视频 is chosen by finger, 收起 folds the sites, and 返回 leaves. */
    @Test
    public void theOuterDetailsSitesAreChosenByFingerAndItsBackLeaves() throws Exception {
        final SearchResultActivity activity = search("晴空");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        Finger.tap(activity.findViewById(R.id.search_movie_item));
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        try {
            final VideoDetailActivity page = detail.get();
            assertTrue(SearchMainTest.await(() -> page.mVideoSourceBean != null));
            Finger.tap(page.findViewById(R.id.rl_source_unexpanded));
            Finger.tap(Finger.findText(page.findViewById(R.id.ly_source_select), "搜狐视频"));
            assertTrue(SearchMainTest.await(() -> "sohu".equals(page.getSubSrc())));
            Finger.tap(page.findViewById(R.id.rl_source_unexpanded));
            Finger.tap(Finger.findText(page.getWindow().getDecorView(), "收起"));
            assertTrue(page.findViewById(R.id.rl_source_unexpanded).isShown() && !page.findViewById(R.id.ly_source_select).isShown());
            Finger.tap(page.findViewById(R.id.rl_back));
            assertTrue(page.isFinishing());
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /**
     * A variety show's outer detail (周末笑场): the 更多 of its recommendations opens their popup, whose rows show with no
     * loading over them; its 关闭 closes it, and a row (远山) opens the album page, which plays the row's video.
     */
    @Test
    public void aVarietyShowsRecommendationsPopupClosesAndItsRowPlays() throws Exception {
        final SearchResultActivity activity = search("笑场");
        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.search_movie_item) != null));
        Finger.tap(activity.findViewById(R.id.search_movie_item));
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        try {
            View popup = openRecommendations(detail.get());
            GridView rows = popup.findViewById(R.id.vertical_grid_view);
            assertTrue(SearchMainTest.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).isShown()));
            assertFalse(popup.findViewById(R.id.net_state).isShown());
            Finger.tap(popup.findViewById(R.id.rl_close));
            assertNull(detail.get().getSupportFragmentManager().findFragmentById(R.id.play_album_fragment_contain));
            assertFalse(popup.isShown());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Finger.tap(Finger.findText(openRecommendations(detail.get()), "远山"));
            // a grid row is clicked when its pressed state ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
            Intent page = shadowOf(detail.get()).getNextStartedActivity();
            assertEquals(AlbumPlayActivity.class.getName(), page.getComponent().getClassName());
            // the decoder is Robolectric's MediaPlayer: it plays any address for the video's length
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5400 * 1000, 0));
            ActivityController<AlbumPlayActivity> player = Robolectric.buildActivity(AlbumPlayActivity.class, page).setup();
            try {
                player.get().onWindowFocusChanged(true);
                AlbumPlayManager manager = AlbumPlayManager.getInstance(player.get());
                for (int i = 0; i < 300 && !(manager.getCurrentPlayer() != null && manager.albumFragment.isPlaying()); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                }
                assertEquals(100010, manager.getCurrentPlayer().vid);
                assertTrue(manager.albumFragment.isPlaying());
            } finally {
                player.get().finish();
                player.pause().stop().destroy();
            }
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** From the launcher, 搜索视频 → 笑场 → its variety show (周末笑场, another site's): the info block opens the popup of its details, whose 关闭 closes it. */
    @Test
    public void aResultsInfoPopupClosesByItsClose() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertTrue(SearchMainTest.await(() -> main.findViewById(com.letv.android.client.R.id.main_top_nav_search_home).isShown()));
        Finger.tap(main.findViewById(com.letv.android.client.R.id.main_top_nav_search_home));
        LeSoMainActivity home = Robolectric.buildActivity(LeSoMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) home.findViewById(R.id.input_box)).setText("笑场");
        Finger.tap(home.findViewById(R.id.search_icon));
        controller = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SearchResultActivity result = controller.get();
        assertTrue(SearchMainTest.await(() -> result.findViewById(R.id.search_movie_item) != null && result.findViewById(R.id.search_movie_item).isShown()));
        Finger.tap(result.findViewById(R.id.search_movie_item));
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(result).getNextStartedActivity()).setup();
        try {
            assertTrue(SearchMainTest.await(() -> detail.get().findViewById(R.id.ll_container) != null
                    && detail.get().findViewById(R.id.ll_container).isShown() && detail.get().findViewById(R.id.ll_container).getHeight() > 0));
            Finger.tap(detail.get().findViewById(R.id.ll_container));
            Fragment popup = detail.get().getSupportFragmentManager().findFragmentById(R.id.play_album_fragment_contain);
            assertTrue(popup instanceof DetailHeadPopup);
            assertEquals("周末笑场", ((TextView) popup.getView().findViewById(R.id.tv_video_name)).getText().toString());
            Finger.tap(popup.getView().findViewById(R.id.rl_close));
            assertNull(detail.get().getSupportFragmentManager().findFragmentById(R.id.play_album_fragment_contain));
            assertFalse(popup.getView() != null && popup.getView().isShown());
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** The list goes up under a finger until the recommendations' 更多 shows whole; a tap on it opens their popup: its view. */
    private static View openRecommendations(VideoDetailActivity detail) throws Exception {
        final View list = detail.getWindow().getDecorView().findViewById(R.id.video_recycle_list);
        assertTrue(SearchMainTest.await(() -> {
            if (!list.isShown()) {
                return false;
            }
            View more = Finger.findText(list, "更多");
            Rect seen = new Rect();
            if (more != null && more.getGlobalVisibleRect(seen) && seen.height() == more.getHeight() && seen.height() > 0) {
                Finger.tap(more);
                return true;
            }
            Finger.drag(list, 0, -40);
            return false;
        }));
        Fragment popup = detail.getSupportFragmentManager().findFragmentById(R.id.play_album_fragment_contain);
        assertTrue(popup instanceof RecommendPopup);
        return popup.getView();
    }
}
