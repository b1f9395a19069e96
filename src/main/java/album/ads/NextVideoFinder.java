package album.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.listener.AlbumFindNextVideoCallback;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;

import java.util.List;

/**
 * The album page's next-episode finder: the half page hands it the album's cards and the video
 * that plays, it finds the episode after that one in the episode list, and the next button (and
 * the page at a video's end, through the button) plays it.
 */
public class NextVideoFinder implements AlbumTask.AlbumPlayNexProtocol {

    private static final String TAG = NextVideoFinder.class.getSimpleName();

    public VideoBean currentVideo;
    public VideoBean nextVideo;
    public int nextIndex = -1;

    private AlbumFindNextVideoCallback callback;
    private final NextButton nextButton;

    public NextVideoFinder(Context context, PlayConstant.PlayerType type, AlbumPlayManager player) {
        nextButton = type == PlayConstant.PlayerType.MAIN && context instanceof AlbumPlayActivity
                ? new NextButton((AlbumPlayActivity) context, player) : null;
    }

    @Override
    public void findNextVideo(AlbumCardList card, VideoBean video, AlbumPageCard albumPageCard,
                              AlbumFindNextVideoCallback callback) {
        this.callback = callback;
        currentVideo = video;
        nextVideo = null;
        nextIndex = -1;
        updateButton(null);
        if (card == null || card.videoList == null || video == null) {
            return;
        }
        LogInfo.log(TAG, "查找点播下一集视频");
        List<VideoBean> list = card.videoList.videoList;
        for (int i = 0; i < list.size(); i++) {
            // Two entries match on closureVid only when both vids are 0, else on vid.
            VideoBean now = list.get(i);
            if ((now.vid == 0 && video.vid == 0) ? TextUtils.equals(now.closureVid, video.closureVid)
                    : now.vid == video.vid) {
                // The last episode has no successor.
                if (i < list.size() - 1) {
                    setNextVideo(BaseTypeUtils.getElementFromList(list, i + 1));
                    nextIndex = i + 1;
                }
                return;
            }
        }
    }

    @Override
    public VideoBean getNextVideoBean() {
        return nextVideo;
    }

    private void setNextVideo(VideoBean video) {
        nextVideo = video;
        if (callback != null) {
            callback.callBack(video, false);
        }
        if (video != null) {
            updateButton("" + video.pid);
        }
    }

    private void updateButton(String pid) {
        if (nextButton != null) {
            nextButton.updateForPid(pid);
        }
    }

    private class NextButton {

        private final AlbumPlayActivity activity;
        private final AlbumPlayManager player;
        private final ImageView nextView;

        NextButton(AlbumPlayActivity activity, AlbumPlayManager player) {
            this.activity = activity;
            this.player = player;
            nextView = (ImageView) player.playerView.findViewById(R.id.media_controller_play_next);
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClicked();
                }
            });
        }

        /**
         * A disabled button only shows the network tip, and only when there is no network; casting
         * plays the next one on the screen, else the page plays the found episode.
         */
        private void onNextClicked() {
            if (!nextView.isEnabled()) {
                String errorTip = LetvTools.getTextFromServer("100008", activity.getString(R.string.network_unavailable));
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(errorTip);
                }
                return;
            }
            if (player.isDlnaPlaying && player.getMediaController() != null && player.getMediaController().dlnaProtocol != null) {
                player.getMediaController().dlnaProtocol.protocolPlayNext();
            } else if (player.getCurrentPlayer() != null) {
                player.getCurrentPlayer().playVideo(nextVideo);
            }
        }

        /** An empty pid (no next episode) disables the button and dims it. */
        void updateForPid(String pid) {
            boolean hasNext = !TextUtils.isEmpty(pid);
            nextView.setEnabled(hasNext);
            nextView.setAlpha(hasNext ? 1f : 0.4f);
        }
    }
}
