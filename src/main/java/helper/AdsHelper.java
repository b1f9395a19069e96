package helper;

import android.view.View;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.messagemodel.DownloadPageLaunchConfig;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the video the album page plays may be downloaded (cached), shown by the half page's
 * bottom bar and the player's more panel; the download button opens the page's download picker
 * (message 101, the download page module's).
 */
public class AdsHelper {

    public enum DownloadState {
        /** The video may be downloaded. */
        ABLE_CACHE,
        /** Only a VIP may download the video, and the user is none. */
        VIP_ABLE_CACHE,
        /** The video may not be downloaded. */
        DISABLE_CACHE
    }

    public interface DownloadStateListener {
        void onDownloadAvailable(boolean isDownloadEnable);

        void onDownloadStateChanged(DownloadState state);
    }

    private final AlbumPlayManager player;
    private final List<DownloadStateListener> listeners = new ArrayList<>();
    private DownloadState state = DownloadState.DISABLE_CACHE;

    public AdsHelper(AlbumPlayManager player) {
        this.player = player;
    }

    public void addDownloadStateListener(DownloadStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Reads the state from the video that plays and tells the listeners. */
    public void refreshDownloadState() {
        VideoBean video = player.getCurrentPlayer() == null ? null : player.getCurrentPlayer().videoBean;
        if (video == null || !video.canDownload()) {
            state = DownloadState.DISABLE_CACHE;
        } else if (video.isVipDownload && !PreferencesManager.getInstance().isVip()) {
            state = DownloadState.VIP_ABLE_CACHE;
        } else {
            state = DownloadState.ABLE_CACHE;
        }
        for (DownloadStateListener listener : new ArrayList<>(listeners)) {
            listener.onDownloadAvailable(state == DownloadState.ABLE_CACHE);
            listener.onDownloadStateChanged(state);
        }
    }

    /**
     * The download button: the page's download picker opens; a video only a VIP may download
     * sends a user who is none to the VIP page.
     */
    public void onDownloadClick(View view) {
        refreshDownloadState();
        if (state == DownloadState.DISABLE_CACHE) {
            return;
        }
        if (state == DownloadState.VIP_ABLE_CACHE) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                    new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", PageIdConstant.brateNixPage)));
            return;
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(101,
                new DownloadPageLaunchConfig.LaunchToDownloadPage(player.activity, view)));
    }

    /** The video that plays is among the downloaded ones: the button shows its state again. */
    public void onVideoDownloaded() {
        refreshDownloadState();
    }
}
