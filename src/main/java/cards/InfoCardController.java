package cards;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.BaseIntroductionBean;

/**
 * The half page's info state while its cards load: the loading view (a background picture, a
 * progress wheel and a title) the play page shows or hides with the half frame, and what the loaded page offers (collect, share, the uploader's videos,
 * the intro).
 */
public class InfoCardController {

    private final FrameLayout loadingView;
    private final ImageView bgImageView;
    private final TextView titleView;
    private boolean collectVisible;
    private boolean shareVisible;
    private boolean hasUpgc;
    private boolean upgcLoaded;
    private boolean album;
    private BaseIntroductionBean introBean;

    public InfoCardController(Activity activity, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        loadingView = new FrameLayout(activity);
        bgImageView = new ImageView(activity);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadingView.addView(bgImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(activity);
        loadingView.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public View getLoadingView() {
        return loadingView;
    }

    /** The loading view's background picture. */
    public ImageView getBgImageView() {
        return bgImageView;
    }

    /** The loading view's title. */
    public TextView getTitleView() {
        return titleView;
    }

    public void hide() {
        loadingView.setVisibility(View.GONE);
    }

    public void setCollectVisible(boolean visible) {
        collectVisible = visible;
    }

    public void setShareVisible(boolean visible) {
        shareVisible = visible;
    }

    public void setUpgcState(boolean hasUpgc, boolean isAlbum) {
        this.hasUpgc = hasUpgc;
        this.album = isAlbum;
    }

    /** The uploader's videos arrived (hasData when there are any). */
    public void onUpgcDataLoaded(boolean hasData, boolean isAlbum) {
        this.upgcLoaded = hasData;
        this.album = isAlbum;
    }

    public void setIntroBean(BaseIntroductionBean introBean) {
        this.introBean = introBean;
    }

    /** A new video: nothing of the last one's page is offered until its cards load. */
    public void reset() {
        collectVisible = false;
        shareVisible = false;
        hasUpgc = false;
        upgcLoaded = false;
        introBean = null;
    }
}
