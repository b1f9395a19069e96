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

import com.letv.android.client.letvsetting.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.content.ContentServer;

/** Logging out of a VIP account: the dialog lists the privileges the stand-in serves, and confirming sends the logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VipPrivilegeDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void showsThePrivilegesAndConfirmSendsTheLogout() throws Exception {
        BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "1001").putString("sso_tk", "tk1").commit();
        final List<Integer> sent = new ArrayList<Integer>();
        LeMessageManager.getInstance().registerTask(new LeMessageTask(15010, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                sent.add(15010);
                return null;
            }
        }));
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
        assertEquals(1, sent.size());
        assertFalse(dialog.isShowing());
    }
}
