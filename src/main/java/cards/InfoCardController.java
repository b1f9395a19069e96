package cards;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.BaseIntroductionBean;

/**
 * The half page's info state while its cards load: the loading view the play page shows or hides
 * with the half frame, and what the loaded page offers (collect, share, the uploader's videos,
 * the intro).
 */
public class InfoCardController {

    private final View loadingView;
    private boolean collectVisible;
    private boolean shareVisible;
    private boolean hasUpgc;
    private boolean upgcLoaded;
    private boolean album;
    private BaseIntroductionBean introBean;

    public InfoCardController(Activity activity, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        loadingView = new ProgressBar(activity);
    }

    public View getLoadingView() {
        return loadingView;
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
