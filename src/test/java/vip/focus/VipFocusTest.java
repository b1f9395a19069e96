package vip.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import launch.Finger;
import launch.Screen;

/** From the launcher, 会员: the VIP page's focus picture (not the hidden home page's, which has the same id) shows, and a finger on it opens its album (海港夜话, 10002). */
@RunWith(RobolectricTestRunner.class)
public class VipFocusTest {

    @Test
    public void theFocusPictureOpensItsAlbum() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(activity.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        View picture = null;
        for (int i = 0; i < 1500 && (picture == null || !picture.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            picture = activity.findViewById(R.id.vip_channel_viewpager).findViewById(R.id.channel_top_gallery_item_picture);
        }
        Finger.tap(picture);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(10002L, album.getLongExtra("aid", 0));
    }
}
