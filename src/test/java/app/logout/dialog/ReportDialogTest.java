package app.logout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.ReportCenterActivity;
import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Report centre: a contact row shows its address in the report dialog, whose button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportDialogTest {

    @Test
    public void theEmailRowShowsItsAddressAndOkCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReportCenterActivity.start(host);
        ActivityController<ReportCenterActivity> controller =
                Robolectric.buildActivity(ReportCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.jubao_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportDialog);
        assertEquals(controller.get().getString(R.string.report_center_item_jubao_email),
                ((TextView) dialog.findViewById(R.id.report_dialog_title)).getText().toString());
        assertEquals("report@company.example", ((TextView) dialog.findViewById(R.id.report_dialog_content)).getText().toString());
        dialog.findViewById(R.id.report_dialog_ensure_bt).performClick();
        assertFalse(dialog.isShowing());
        controller.pause().stop().destroy();
    }
}
