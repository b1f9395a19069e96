/*
 * Shares a screenshot taken from an album video: the beans come from the VideoShotShareInfoBean
 * inside the param, the image is the local photo path and the text mixes the share title with the
 * shot's mRandText. Link and most statistics come from AlbumShare. getContent relies on
 * getShareInfo having stored the title first.
 */
package share.content;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.core.bean.VideoShotShareInfoBean;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;

public class VideoShotShare extends AlbumShare {
    VideoShotShareInfoBean shotInfo = new VideoShotShareInfoBean();
    /**
     * Uses AlbumShare's empty constructor; a null shotInfo leaves both beans null, so the text
     * getters return "".
     */
    public VideoShotShare(ShareConfig.AlbumVideoShotShareParam param, int shareMode) {
        shotInfo = param.videoShotShareInfoBean;
        if (shotInfo != null) {
            albumInfo = shotInfo.mAlbumInfo;
            videoBean = shotInfo.mVideoBean;
        }

        this.shareMode = shareMode;
        mediaType = "localimage";

    }

    @Override
    protected String getContent() {
        if (shotInfo == null || videoBean == null || albumInfo == null) {
            return "";
        }
        String text = "";

        // Modes 1, 3 and 4 keep the title beside the text; mode 6 sends only mRandText; any other
        // mode returns "".
        switch (shareMode) {
            case 0:
            case 2:
                // the title is folded into the text, so it is cleared afterwards
                text = ShareAppUtils.buildVideoShotText(title,
                        (int) albumInfo.pid,
                        (int) videoBean.vid,
                        videoBean.pid,
                        albumInfo.cid,
                        shotInfo.mRandText,
                        shareMode);
                title = "";
                break;
            case 1:
            case 3:
            case 4:
                text = ShareAppUtils.buildVideoShotText(title,
                        (int) albumInfo.pid,
                        (int) videoBean.vid,
                        videoBean.pid,
                        albumInfo.cid,
                        shotInfo.mRandText,
                        shareMode);
                break;
            case 6:
                text = shotInfo.mRandText;
                break;
        }

        return text;

    }

    @Override
    protected String getImageUrl() {

        if (shotInfo != null) {
            return shotInfo.mPhotoPath;
        }else {
            return "";
        }



    }

    @Override
    protected void prepareStatistics() {
        // The parent sets vid, cid, pid, playType and sc first; only the fragment ids are
        // replaced.
        super.prepareStatistics();
        statisticInfo.sharefragId = "sh20";
        statisticInfo.shareCompleteFragId = "sh21";

    }


    @Override
    protected String getTitle() {

        // Unlike AlbumShare, every mode gets the plain share title, though getContent may clear it
        // again.
        if (videoBean == null) {
            return "";
        }
        return ShareContentUtils.getShareTitle(videoBean);


    }

}
