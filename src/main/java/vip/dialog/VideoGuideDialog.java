/*
 * A non-cancelable guide dialog that shows a remote image and, when the image is tapped, opens the
 * destination described by HomeMetaData. The constructor inflates the layout and starts the
 * download. The dialog shows itself only after the image loads, so a failed download leaves it
 * hidden. Tapping the image records a statistics event and navigates; the close view just
 * dismisses.
 */
package vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class VideoGuideDialog extends Dialog {
    private final static String TAG = VideoGuideDialog.class.getSimpleName();

    private Context context;
    private String imageUrl;
    private HomeMetaData metaData;
    private ImageView imageView;

    public VideoGuideDialog(Context context, String imageUrl, HomeMetaData metaData) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        this.imageUrl = imageUrl;
        this.metaData = metaData;
        initViews();
    }

    private void initViews() {
        // The back key cannot dismiss it; only a tap on the image or on the close view closes it.
        setCancelable(false);
        this.setContentView(R.layout.dialog_watch_video_guide_layout);
        imageView = (ImageView) findViewById(R.id.dialog_bg_Imageview);
        // The download starts after imageView is assigned, since the success callback writes into
        // it.
        loadGuideImage(imageUrl);
        imageView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.woOrderSuccessPage, "0", "f22", null, -1, null);
                UIControllerUtils.gotoActivity(context, metaData);
                dismiss();
            }
        });
        findViewById(R.id.watch_video_guide_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadGuideImage(String url) {
        ImageDownloader.getInstance().download(imageView, url, new ImageDownloadStateListener() {
            @Override
            public void loading() {
            }

            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                // Logs action code "19" when the image is shown, against "0" on tap, both under
                // the same page id and "f22".
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.woOrderSuccessPage, "19", "f22", null, -1, null);
                show();
            }

            // Only the single-argument loadSuccess shows the dialog; this and the other callbacks
            // do nothing.
            @Override
            public void loadSuccess(Bitmap bitmap, String url) {
            }

            @Override
            public void loadSuccess(View view, Bitmap bitmap, String url) {
            }
        }, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, 24));
    }
}
