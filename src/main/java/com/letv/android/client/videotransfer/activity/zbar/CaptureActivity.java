package com.letv.android.client.videotransfer.activity.zbar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.letv.android.client.videotransfer.R;
import com.letv.zxing.ex.DecodeDialogCallback;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * The transfer's scan screen: shows the camera's preview, reads each preview frame for a QR code
 * and, once one is read, returns its text as the extra "result" (RESULT_OK). Back returns no result.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback, DecodeDialogCallback {
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean decoded;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_transfer_capture);
        SurfaceView preview = (SurfaceView) findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // no camera or it is taken: nothing to scan with
            camera = null;
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setPreviewCallback(this);
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** One preview frame (NV21: its first width*height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded || data == null || data.length < previewWidth * previewHeight) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0,
                previewWidth, previewHeight, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
            return;
        } finally {
            reader.reset();
        }
        decoded = true;
        onDecoded(result.getText());
    }

    /** The code is read: its text goes back as the result, and the screen closes. */
    protected void onDecoded(String text) {
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void sure() {
    }

    /** The read code's dialog is closed: read the next code. */
    @Override
    public void cancel() {
        decoded = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
