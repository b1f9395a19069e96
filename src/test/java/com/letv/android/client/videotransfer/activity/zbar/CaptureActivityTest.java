package com.letv.android.client.videotransfer.activity.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.letv.android.client.LetvApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import qrcode.QrCodeEncoder;

/** The transfer's scan screen reads the sender's code from a camera preview frame (a picture the test supplies). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class CaptureActivityTest {

    /** The picture as the camera would give it: an NV21 frame whose luminance holds the code on white. */
    public static byte[] frameOf(Bitmap code, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int gray = code.getPixel(x, y) & 0xff;
                frame[(top + y) * width + left + x] = (byte) gray;
            }
        }
        return frame;
    }

    /** The camera of the scan screen shows a QR code of text. */
    public static void show(CaptureActivity capture, String text) throws Exception {
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        Intent encode = new Intent("com.google.zxing.client.android.ENCODE");
        encode.putExtra("ENCODE_FORMAT", "QR_CODE");
        encode.putExtra("ENCODE_DATA", text);
        Bitmap code = new QrCodeEncoder(capture, encode, Math.min(size.width, size.height) - 40, true).encode();
        capture.onPreviewFrame(frameOf(code, size.width, size.height), null);
    }

    @Test
    public void returnsTheTextOfTheCodeInThePreview() throws Exception {
        String text = "http://m.transfer.example/zt/flowupload/?ssid=Letv_MTIz&userName=Ann&avatarUrl=&platform=Android&qrcode=videotransfer";
        Intent encode = new Intent("com.google.zxing.client.android.ENCODE");
        encode.putExtra("ENCODE_FORMAT", "QR_CODE");
        encode.putExtra("ENCODE_DATA", text);

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        Bitmap code = new QrCodeEncoder(capture, encode, Math.min(size.width, size.height) - 40, true).encode();

        capture.onPreviewFrame(new byte[size.width * size.height * 3 / 2], null);
        assertTrue("a frame without a code returns nothing", !capture.isFinishing());

        capture.onPreviewFrame(frameOf(code, size.width, size.height), null);
        ShadowActivity shadow = shadowOf(capture);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(text, shadow.getResultIntent().getStringExtra("result"));
        controller.pause().stop().destroy();
    }
}
