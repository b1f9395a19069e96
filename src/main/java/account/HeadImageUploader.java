package account;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a new head picture (a JPEG file) to the sign-in service as soon as it is made, off the
 * main thread, and reports on the main thread: onUploadComplete with the answer's status and the
 * picture's new address, or onUploadFailed with the answer's message (empty when there is none).
 */
public class HeadImageUploader {

    public interface UploadListener {
        void onUploadFailed(String msg);

        void onUploadComplete(int code, String iconUrl);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HeadImageUploader(final String url, final String path, final UploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "image/jpeg");
                    OutputStream out = connection.getOutputStream();
                    InputStream file = null;
                    try {
                        file = new FileInputStream(path);
                        copy(file, out);
                    } finally {
                        if (file != null) {
                            file.close();
                        }
                        out.close();
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(connection.getInputStream(), body);
                    final JSONObject answer = new JSONObject(body.toString("UTF-8"));
                    final JSONObject bean = answer.optJSONObject("bean");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                listener.onUploadComplete(answer.optInt("status"), bean.optString("picture"));
                            } else {
                                listener.onUploadFailed(answer.optString("message"));
                            }
                        }
                    });
                } catch (Exception e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadFailed("");
                        }
                    });
                }
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
    }
}
