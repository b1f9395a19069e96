package app.logout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.letvsetting.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** Logging out of a VIP account: the dialog lists the privileges the stand-in serves, and confirming logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VipPrivilegeDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void showsThePrivilegesAndConfirmSendsTheLogout() throws Exception {
        BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "1001").putString("sso_tk", "tk1").commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipPrivilegeDialog dialog = new VipPrivilegeDialog(activity);
        dialog.show();

        TextView bottom = (TextView) dialog.findViewById(R.id.privilege_bottom_item_content);
        for (int i = 0; i < 300 && dialog.findViewById(R.id.privilege_bottom_item).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.privilege_bottom_item).getVisibility());
        assertEquals("Member-only films", bottom.getText().toString());
        assertEquals("Ad-free playback", ((TextView) dialog.findViewById(R.id.privilege_top_item_content)).getText().toString());

        dialog.findViewById(R.id.vip_logout_right_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferencesManager.getInstance().isLogin());
        assertFalse(dialog.isShowing());
    }
}
