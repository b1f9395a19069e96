package com.letv.android.client.videotransfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.activity.zbar.CaptureActivity;
import com.letv.android.client.videotransfer.activity.zbar.CaptureActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


/** The entry screen's receive button scans the sender's code with the camera and opens the connection screen as receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VideoTransferEntryActivityTest {

    /** The scan screen started for the entry screen, with the camera showing a code of text; returns its result. */
    private static ActivityController<CaptureActivity> scan(Intent intent, String text) throws Exception {
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        CaptureActivityTest.show(capture.get(), text);
        return capture;
    }

    @Test
    public void aScannedSenderCodeOpensTheConnectionScreenAsReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<VideoTransferEntryActivity> entry = Robolectric.buildActivity(VideoTransferEntryActivity.class).setup();

        entry.get().findViewById(R.id.btn_receive).performClick();
        ShadowActivity.IntentForResult started = shadowOf(entry.get()).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        // a code that is not the transfer's is ignored
        ActivityController<CaptureActivity> other = scan(started.intent, "http://www.example.com/?qrcode=login");
        shadowOf(entry.get()).receiveResult(started.intent, shadowOf(other.get()).getResultCode(), shadowOf(other.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<CaptureActivity> capture = scan(started.intent,
                "http://m.transfer.example/zt/flowupload/?ssid=Letv_QW5u&userName=Ann&avatarUrl=&platform=Android&qrcode=videotransfer");
        shadowOf(entry.get()).receiveResult(started.intent, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTransferConnectionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("sender", true));
        assertEquals("Letv_QW5u", next.getStringExtra("ssid"));
        assertEquals("Ann", next.getStringExtra("user_name"));
        capture.pause().stop().destroy();
        other.pause().stop().destroy();
        entry.pause().stop().destroy();
    }

    /** A code whose text holds a lone '%' is ignored like any code that is not the transfer's. */
    @Test
    public void aCodeWithALonePercentSignIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<VideoTransferEntryActivity> entry = Robolectric.buildActivity(VideoTransferEntryActivity.class).setup();
        entry.get().findViewById(R.id.btn_receive).performClick();
        ShadowActivity.IntentForResult started = shadowOf(entry.get()).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();

        ActivityController<CaptureActivity> capture = scan(started.intent, "100% cotton");
        shadowOf(entry.get()).receiveResult(started.intent, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(entry.get().isFinishing());
        capture.pause().stop().destroy();
        entry.pause().stop().destroy();
    }
}
