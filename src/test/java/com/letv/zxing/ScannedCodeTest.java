package com.letv.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.CaptureActivityConfig;
import com.letv.android.client.commonlib.config.LetvMangoWebViewActivityConfig;
import com.letv.android.client.videotransfer.activity.VideoTransferConnectionActivity;
import com.letv.android.client.videotransfer.activity.zbar.CaptureActivityTest;
import com.letv.android.client.webview.LetvWebViewActivity;
import com.letv.core.utils.TipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.content.ContentServer;

/** The scan plug-in's screen, opened by the scan config (the Mine tab's 扫一扫), hands the code it reads to the app: a web address is offered as a page, a transfer code opens the connection screen, a text is not known. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ScannedCodeTest {

    @Test
    public void aReadCodeOpensItsPage() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the home page loads the server's tips, 2101 among them
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 500 && TipUtils.getTipBean("2101") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(app).clearNextStartedActivities();

        ActivityController<CaptureActivity> page = scan(home.get(), "http://www.example.com/event");
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TipUtils.getTipBean("2101").message, shadowOf(tip).getMessage().toString());
        // its title and buttons read as words, not as their resource names, in the message's language
        assertEquals("\u63d0\u793a", shadowOf(tip).getTitle().toString());
        assertEquals("确定", tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", tip.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(LetvWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/event", web.getStringExtra(LetvMangoWebViewActivityConfig.URL));

        ActivityController<CaptureActivity> transfer = scan(home.get(),
                "http://m.transfer.example/zt/flowupload/?ssid=Letv_QW5u&userName=Ann&avatarUrl=&platform=Android&qrcode=videotransfer");
        Intent connection = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTransferConnectionActivity.class.getName(), connection.getComponent().getClassName());
        assertEquals("Letv_QW5u", connection.getStringExtra("ssid"));
        assertTrue(transfer.get().isFinishing());
        page.pause().stop().destroy();
        transfer.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void aTextIsNotKnownAndTheScreenReadsOn() throws Exception {
        ContentServer.start();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CaptureActivity> page = scan(home.get(), "just some words");
        AlertDialog unknown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.get().getString(R.string.unidentified_qrcode), shadowOf(unknown).getMessage().toString());
        unknown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the next code the camera shows is read
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        show(page.get(), "http://m.transfer.example/zt/flowupload/?ssid=Letv_QW5u&userName=Ann&avatarUrl=&platform=Android&qrcode=videotransfer");
        assertEquals(VideoTransferConnectionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** Back does not close the dialog of a text that is not known: the screen would read nothing while its OK is not tapped. */
    @Test
    public void backLeavesTheDialogOfATextThatIsNotKnown() throws Exception {
        ContentServer.start();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CaptureActivity> page = scan(home.get(), "just some words");
        AlertDialog unknown = ShadowAlertDialog.getLatestAlertDialog();
        unknown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isShowing());
        page.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The scan config opens the plug-in's proxy, which starts the plug-in's screen; the camera shows it a code of text. */
    private static ActivityController<CaptureActivity> scan(MainActivity home, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaptureActivityConfig.launch(home, "scan", "");
        Robolectric.buildActivity(com.letv.zxing.ex.CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        show(capture.get(), text);
        return capture;
    }

    private static void show(CaptureActivity capture, String text) throws Exception {
        CaptureActivityTest.show(capture, text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
