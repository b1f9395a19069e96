package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.android.client.view.ContinuePayDialog;
import com.letv.android.client.view.ContinuePayDialog2;
import com.letv.android.client.view.ProtocolUpdateInformDialog;
import com.letv.android.client.view.PushPermissionGuideDialog;
import com.letv.android.client.view.ReceiveVipDialog;
import com.letv.android.client.view.ReceiveVipResultDialog;
import com.letv.core.db.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import launch.Finger;
import stubs.content.ContentServer;

/**
 * The popups at the home page's start: MainActivity's HomePopupManager runs the chain of dialog handlers
 * (upgrade, VIP gift, renewal, push guide, comment guide, agreements), and the first whose condition
 * holds shows its dialog and ends the chain. The installed version is the stand-in's latest, so the
 * upgrade check passes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HomePopupChainTest {
    private ActivityController<MainActivity> controller;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        prefs = app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("agreePrivacyProtocol", true).commit();
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void withoutPrivacyConsentNothingPopsUp() throws Exception {
        prefs.edit().putBoolean("agreePrivacyProtocol", false).commit();
        start();
        for (int i = 0; i < 5; i++) {
            idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A version's first start asks to allow push, once: the version is stored. */
    @Test
    public void aVersionsFirstStartAsksOnceToAllowPush() throws Exception {
        start();
        Dialog push = await(PushPermissionGuideDialog.class);
        assertEquals(2, PreferencesManager.getInstance().isShowPushPermissionGuideDialog());
        push.findViewById(R.id.push_permission_guidrdialog_leftbutton).performClick();
        assertFalse(push.isShowing());
    }

    /** With the push guide shown for this version, the agreements whose version changed are listed. */
    @Test
    public void theChangedAgreementsAreListedAndAgreeingStoresTheirVersions() throws Exception {
        prefs.edit().putInt("pushPermissionGuideVersion", 2).putString("informProtocol_user", "2").commit();
        start();
        Dialog inform = await(ProtocolUpdateInformDialog.class);
        String content = ((TextView) inform.findViewById(R.id.inform_content)).getText().toString();
        assertTrue(content, content.contains("\u300a\u9690\u79c1\u653f\u7b56\u300b"));
        assertFalse(content, content.contains("\u7528\u6237\u534f\u8bae"));
        inform.findViewById(R.id.agree_bt).performClick();
        assertEquals("3", PreferencesManager.getInstance().getInformProtocolList("privacy"));
    }

    /** A first install is offered the VIP gift; a signed-in user who takes it is granted it. */
    @Test
    public void aFirstInstallIsOfferedTheVipGiftAndASignedInUserGetsIt() throws Exception {
        prefs.edit().putString("userId", "2001001").putString("sso_tk", "tk2001001").commit();
        PreferencesManager.getInstance().setAppIsFirstInstallByPcode(true);
        start();
        Dialog gift = await(ReceiveVipDialog.class);
        assertFalse(PreferencesManager.getInstance().getAppFirstInstallByPcode());
        gift.findViewById(R.id.receive_bt).performClick();
        await(ReceiveVipResultDialog.class);
    }

    /** A VIP two days before the end who cancelled the renewal is asked to renew; refusing goes on to the gift. */
    @Test
    public void aVipEndingSoonIsAskedToRenewAndRefusingShowsTheReceiveVipDialog() throws Exception {
        prefs.edit().putString("sso_tk", "token").putBoolean("vip", true).putLong("vipCancelTime", 1L)
                .putLong("lastdays", 2 * 24 * 3600L).putInt("receiveVipActivityStatus", 1)
                .putString("receiveVipActivityUrl", "http://m.le.com/vip/gift").commit();
        start();
        Dialog renew = await(ContinuePayDialog2.class);
        assertEquals(2, PreferencesManager.getInstance().getShowedContinuePayDialogTime());

        renew.findViewById(R.id.continue_pay_refuse_button).performClick();
        Dialog gift = await(ContinuePayDialog.class);
        assertFalse(renew.isShowing());
        gift.findViewById(R.id.continue_pay_refuse_button).performClick();
        assertEquals(-1, PreferencesManager.getInstance().getReceiveVipActivityStatus());
    }

    /**
     * After two opens over two days the comment guide asks for a rating, in the server's tips; a finger on its
     * rate button (去评分) opens the market.
     */
    @Test
    public void theCommentGuideSendsToTheMarketOncePerVersion() throws Exception {
        prefs.edit().putString("guideCommentSwitchStatus", "1").putInt("currentVersionOpenTimes", 2)
                .putLong("updateTime", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
        start();
        AlertDialog guide = await(AlertDialog.class);
        assertEquals("\u559c\u6b22\u8fd9\u4e2a\u5e94\u7528\u5417\uff1f\u7ed9\u6211\u4eec\u8bc4\u4e2a\u5206\u5427",
                ((TextView) guide.findViewById(android.R.id.message)).getText().toString());
        Button rate = guide.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("\u53bb\u8bc4\u5206", rate.getText().toString());
        Finger.tap(rate);
        idle();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.letv.android.client", market.getDataString());
        assertEquals(2, PreferencesManager.getInstance().getGuideCommentDialogShowed());
    }

    /**
     * Opens the main screen as a hot-feed push does (on the hot tab): the chain runs at every start,
     * and the home tab's list, which these tests don't need, stays unloaded.
     */
    private void start() {
        Intent intent = new MainActivityConfig(RuntimeEnvironment.getApplication()).createForHotFeed(15, null, 0L).getIntent();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            controller = null;
        }
    }

    private static <T extends Dialog> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
            idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " but " + ShadowDialog.getLatestDialog());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
