package com.letv.android.home.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;

import launch.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The VIP channel (id 1000) of the home tabs: VipFragment shows the VIP page that the server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VipFragmentTest {

    @Test
    public void showsTheServedVipPage() throws Exception {
        ContentServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        int vipPage = -1;
        for (int i = 0; i < 300 && vipPage < 0; i++) {
            idle(activity);
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
            for (int p = 0; pager != null && pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                if ("\u4f1a\u5458".contentEquals(pager.getAdapter().getPageTitle(p))) {
                    vipPage = p;
                }
            }
        }
        assertTrue("no VIP tab", vipPage >= 0);
        pager.setCurrentItem(vipPage, false);
        String tree = "";
        Fragment vip = null;
        for (int i = 0; i < 300 && !tree.contains("\"\u957f\u8857\" shown"); i++) {
            idle(activity);
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof VipFragment) {
                    vip = page;
                }
            }
            tree = vip == null || vip.getView() == null ? "" : Screen.tree(vip.getView());
        }
        // the served VIP block's two albums, with their names
        assertTrue(tree, tree.contains("\"\u6d77\u6e2f\u591c\u8bdd\" shown"));
        assertTrue(tree, tree.contains("\"\u957f\u8857\" shown"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(MainActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
