package com.letv.android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ExpandableListAdapter;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;
import com.letv.android.home.view.HomePullToRefreshListView;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.syrenex.FragmentController;
import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;

/** The VIP tab (bus task 216): a page a served channel; a channel's page shows the cards of its channel page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VipTabFragmentTest {

    @Test
    public void showsTheServedChannelsAndAChannelsCards() throws Exception {
        ContentServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(216, 2));
        Fragment fragment = ((FragmentController) response.getData()).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewPager pager = fragment.getView().findViewById(R.id.vip_channel_viewpager);
        for (int i = 0; i < 500 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            idle();
        }
        // the home page's channel, the three channels of stubs/data/content/channels.json, the web page channel, then the VIP channel
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("\u7535\u5f71", pager.getAdapter().getPageTitle(1));

        pager.setCurrentItem(1, false);
        layout(activity);
        Fragment film = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        ExpandableListAdapter cards = null;
        for (int i = 0; i < 500 && (cards == null || cards.getGroupCount() == 0); i++) {
            idle();
            layout(activity);
            HomePullToRefreshListView list = film.getView() == null ? null : (HomePullToRefreshListView) film.getView().findViewById(R.id.pull_list);
            cards = list == null ? null : list.getRefreshableView().getExpandableListAdapter();
        }
        assertTrue(cards != null && cards.getGroupCount() == 1);
        // the channel's block holds its five albums, listed with their items (not the filter-only parse)
        HomeBlock block = (HomeBlock) cards.getGroup(0);
        assertEquals(5, block.list.size());
        assertEquals("\u8fdc\u5c71", ((HomeMetaData) block.list.get(0)).nameCn);
        activity.finish();
    }

    /**
     * From the launcher, a tap on the bottom bar's 会员 opens the VIP tab on the VIP channel's page, with the served
     * VIP block, under its channels; a tap on a channel (电影) opens that channel's page with its albums.
     */
    @Test
    public void theVipBottomTabShowsItsChannelsAndATapOpensOne() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        Finger.tap(activity.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        ViewPager pager = null;
        ExpandableListAdapter cards = null;
        for (int i = 0; i < 500 && (cards == null || cards.getGroupCount() == 0); i++) {
            idle();
            pager = (ViewPager) activity.findViewById(R.id.vip_channel_viewpager);
            Fragment page = pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0 ? null
                    : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            HomePullToRefreshListView list = page == null || page.getView() == null ? null : (HomePullToRefreshListView) page.getView().findViewById(R.id.pull_list);
            cards = list == null ? null : list.getRefreshableView().getExpandableListAdapter();
        }
        assertEquals("\u4f1a\u5458", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        assertEquals("\u4f1a\u5458\u72ec\u4eab", ((HomeBlock) cards.getGroup(0)).blockname);

        Finger.tap(shown(activity.findViewById(R.id.vip_channel_indicator), "\u7535\u5f71"));
        View film = null;
        for (int i = 0; i < 500 && film == null; i++) {
            idle();
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            film = page == null ? null : shown(page, "\u8fdc\u5c71");
        }
        assertEquals("\u7535\u5f71", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        // the film channel's first album, where a finger finds it on the page
        Finger.middleOf(film);
    }

    /**
     * From the launcher, 会员 → a finger on the top bar's 更多 opens its pop-up (播放记录 | 我的下载 | 扫一扫), not the
     * search page; a finger on the search box opens the search page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVipTabsMoreOpensItsPopupAndItsSearchBoxTheSearchPage() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog); i++) {
            idle();
        }
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
        Finger.tap(activity.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        View bar = null;
        for (int i = 0; i < 500 && (bar == null || !bar.isShown()); i++) {
            idle();
            bar = activity.findViewById(R.id.vip_navigation);
        }
        Finger.tap(Finger.findText(bar, "\u66f4\u591a"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the pop-up shows", more != null && more.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        more.dismiss();
        Finger.tap(bar.findViewById(R.id.main_top_nav_search_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LeSoMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown text view with the text, in the view's tree. */
    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static void layout(FragmentActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
