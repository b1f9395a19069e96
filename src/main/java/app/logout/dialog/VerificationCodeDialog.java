/*
 * Asks the user to type a captcha before confirming logout. onCreate sets the layout, and
 * initViews wires the buttons and text watcher and then starts the first captcha load.
 * refreshCaptcha fetches the image on a background task, which stores the code from the response
 * header in serverCode, while the watcher keeps inputCode in step with the field. On confirm the
 * two codes are compared ignoring case, and on a match two messages go out on the message bus
 * before the dialog closes. Tapping the image loads a fresh captcha.
 */
package app.logout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.letvsetting.R;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 验证码对话框
 */
public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText codeInput;
    private ImageView codeImage;
    private TextView errorText;
    private TextView confirmButton;
    private TextView cancelButton;

    //用户输入的验证码
    private String inputCode;

    //服务端传递过来的验证码
    private String serverCode;

    public VerificationCodeDialog(Context context) {
        super(context, R.style.prompt_dialog_with_corner);
        this.context = context;
    }

    /**
     * 加载验证码图片
     */
    private void loadCaptcha(String url,final ImageLoadCallback callback) {

        if (!NetworkUtils.isNetworkAvailable()) {
            errorText.setText(R.string.logoutdialog_network_error);
            codeImage.setImageResource(R.drawable.verficationcode_no_newwork);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            new CodeImageLoader(context.getApplicationContext(), url,callback).execute(url);
        }
    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.verificationCode_dialog_edit);
        codeImage = (ImageView) findViewById(R.id.verificationCode_dialog_imageview);
        errorText = (TextView) findViewById(R.id.verficationcode_error_textview);
        confirmButton = (TextView) findViewById(R.id.verficationcode_logout_ensure_tx);
        cancelButton = (TextView) findViewById(R.id.verficationcode_logout_cancle_tx);

        confirmButton.setOnClickListener(this);
        // Confirm starts disabled and grey, and CodeTextWatcher enables it once four or more
        // characters are typed.
        confirmButton.setEnabled(false);
        confirmButton.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
        cancelButton.setOnClickListener(this);
        codeImage.setOnClickListener(this);

        CodeTextWatcher watcher = new CodeTextWatcher();
        codeInput.addTextChangedListener(watcher);

        // The first captcha is requested at once, so an image is loaded when the dialog opens.
        refreshCaptcha();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.verficationcode_logout_ensure_tx) {
            //确定退出按钮，与服务端下发的验证码比对
            StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.myInfoPage,"0",
                    "q01", "quit", 1,"quittype=0");

            // Without a network the press ends here with the error text and placeholder image, and
            // no message is sent.
            if (!NetworkUtils.isNetworkAvailable()) {
                errorText.setText(R.string.logoutdialog_network_error);
                codeImage.setImageResource(R.drawable.verficationcode_no_newwork);
                return;
            }

            // The watcher sets inputCode, and it has always run by the time confirm is enabled. If
            // no captcha has loaded yet, serverCode is null and equalsIgnoreCase returns false, so
            // the error shows. For example, a typed "ab3x" matches a header value of "AB3X".
            if (!inputCode.equalsIgnoreCase(serverCode)) {
                errorText.setText(R.string.verficationcode_error);
                return;
            }

            // Both messages are dispatched, in this order, only after a match, and the dialog then
            // closes.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(15010));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1912));
            dismiss();
        } else if (id == R.id.verficationcode_logout_cancle_tx) {
            //取消退出按钮
            StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.myInfoPage,"0", "q01",
                    "quit", 2,"quittype=0");
            dismiss();

        } else if (id == R.id.verificationCode_dialog_imageview) {
            // Each tap starts a new load, and a failed load keeps the old image and its code.
            refreshCaptcha();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_verficationcode_dialog_layout);
        initViews();
    }

    private void refreshCaptcha(){
        // The callback only swaps the image, because serverCode was already updated in the
        // background task before this runs.
        loadCaptcha(PlayRecordApi.getInstance().getLogoutVerficationCodeUrl(), new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    codeImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Downloads one captcha over an HttpURLConnection. doInBackground runs off the main thread and
     * returns the bitmap, and onPostExecute runs on the main thread and passes a non-null bitmap
     * to the callback.
     */
    class CodeImageLoader extends AsyncTask<String, Void, Bitmap> {
        public String url;
        public Context context;
        public ImageLoadCallback callback;

        public CodeImageLoader(Context context, String url, ImageLoadCallback callback) {
            this.context = context;
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream is = null;

            Bitmap bitmap = null;
            try {
                // The picture is read straight from its address, not through the request queue, so the
                // content server setting is applied here as the queue's stacks apply it.
                URL url = new URL(Volley.toServerUrl(params[0]));

                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                // Only the connect step is given a bound, 5000 ms.
                connection.setConnectTimeout(5000);
                connection.connect();

                int responseCode = connection.getResponseCode();
                // Any status other than 200 gives null, which leaves the shown image and
                // serverCode unchanged.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    // The expected code comes from the Code header. If that header is missing, the
                    // lookup throws, and the catch below turns this into a null result.
                    Map<String, List<String>> header = connection.getHeaderFields();

                    //验证码通过响应头 Code 下发
                    LogInfo.log("YDD", "verfication code ==" + header.get("Code").get(0));
                    String code = header.get("Code").get(0);

                    is = connection.getInputStream();

                    // A body that cannot be decoded gives null, and the callback is skipped.
                    // serverCode is then left as it was, matching the image still shown.
                    bitmap = BitmapFactory.decodeStream(is);

                    if (bitmap != null) {
                        // The code is stored only together with a decoded image, so serverCode
                        // belongs to the picture about to be shown.
                        serverCode = code;
                        return bitmap;

                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                // This block runs on every path, including the early returns, and closes the
                // stream before it drops the connection.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // A null result from any failure is dropped here, so a failed refresh changes nothing
            // on screen.
            if (callback != null && bitmap != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }
    }

    class CodeTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * The threshold of four is counted before trimming. For example, "ab " has three
         * characters and keeps confirm disabled, while "ab c" has four and enables it. inputCode
         * is stored trimmed, so spaces at the ends do not affect the comparison.
         */
        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() >= 4) {
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(context.getResources().getColor(R.color.letv_color_ff0b0b0b));
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
            }

            inputCode = codeInput.getText().toString().trim();
        }
    }

    /**
     * Receives the decoded captcha on the main thread from CodeImageLoader.onPostExecute.
     */
    public interface ImageLoadCallback{
        public void onBitmapLoaded(Bitmap bitmap);
    }
}
