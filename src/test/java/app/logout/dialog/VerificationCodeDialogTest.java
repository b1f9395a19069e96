package app.logout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.SettingsMainActivityConfig;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.SettingsMainActivity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import account.AccountServiceHolder;
import account.ApiCallback;
import account.ErrorInfo;
import account.ErrorType;
import app.account.AccountSession;
import app.model.ContactCard;
import stubs.content.AccountContent;
import stubs.content.ContentServer;

/** Logging out of a plain account in the settings: the captcha dialog loads its code, refuses a wrong one and logs out on the right one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VerificationCodeDialogTest {

    private ActivityController<SettingsMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndTheServedCodeLogsOut() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] signedIn = new boolean[1];
        AccountServiceHolder.getService().login("13800138000", "pass1234", "", "", new ApiCallback<ContactCard>() {
            @Override
            public void onSuccess(ContactCard bean) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
            }
        });
        for (int i = 0; i < 500 && !signedIn[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String token = AccountSession.getInstance().getSsoToken();
        app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", token).commit();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new SettingsMainActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(SettingsMainActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.pim_logout).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerificationCodeDialog && dialog.isShowing());
        ImageView picture = (ImageView) dialog.findViewById(R.id.verificationCode_dialog_imageview);
        android.graphics.drawable.Drawable before = picture.getDrawable();
        for (int i = 0; i < 300 && picture.getDrawable() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String code = AccountContent.captchaOf("2001001");
        assertNotNull(code);
        assertTrue(picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        EditText input = (EditText) dialog.findViewById(R.id.verificationCode_dialog_edit);
        input.setText("0000");
        dialog.findViewById(R.id.verficationcode_logout_ensure_tx).performClick();
        assertEquals(app.getString(R.string.verficationcode_error),
                ((TextView) dialog.findViewById(R.id.verficationcode_error_textview)).getText().toString());
        assertTrue(dialog.isShowing());
        assertTrue(PreferencesManager.getInstance().isLogin());

        input.setText(code.toLowerCase());
        dialog.findViewById(R.id.verficationcode_logout_ensure_tx).performClick();
        for (int i = 0; i < 500 && ContentServer.sAccount.isSignedIn(token); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(dialog.isShowing());
        // both the app and the sign-in service let the user go
        assertFalse(PreferencesManager.getInstance().isLogin());
        assertFalse(ContentServer.sAccount.isSignedIn(token));
    }
}
