package com.letv.android.client.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.fragment.HomeFragment;
import com.letv.android.home.fragment.VipTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MainActivityTest {

    /** The launcher opens on the home tab (HomeFragment from task 215); a tap on VIP shows task 216's tab. */
    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, MainActivity.getInstance());
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        assertTrue(String.valueOf(home), home instanceof HomeFragment);

        activity.bottomBar.getChildAt(MainTab.VIP.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MainTab.VIP.name()) instanceof VipTabFragment);
        assertTrue(home.isHidden());
        assertSame(MainTab.VIP, activity.getBottomNavigationView().getCheckedCurrentType());
    }
}
