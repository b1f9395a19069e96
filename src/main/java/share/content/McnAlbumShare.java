/*
 * Shares a single video from the McnAlbumParam's VideoBean, with the same link, image, statistics
 * and title rules as HotShare but with the video subtitle as content. The mode is stored in
 * shareMode3, leaving the inherited shareMode at 0, and the cid field is fixed to 0 rather than
 * read from the param.
 */
package share.content;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.core.bean.VideoBean;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;
import app.share3.ShareLinkUtils;

public class McnAlbumShare extends ShareContent2 {
    private VideoBean videoBean;
    private int cid;
    private int shareMode3;
    public McnAlbumShare(ShareConfig.McnAlbumParam param, int shareMode) {
        videoBean = param.videoBean;
        // cid only feeds the mode-6 link, which therefore always receives 0.
        cid =  0;
        this.shareMode3 = shareMode;
        mediaType = "video";
    }

    @Override
    protected String getContent() {
        if (videoBean == null) {
            return "";
        }
        // The subtitle is returned as stored, in every mode.
        return videoBean.subTitle;

    }

    @Override
    protected String getImageUrl() {
        if (videoBean == null) {
            return "";
        }
        return ShareContentUtils.getCoverUrl(videoBean);
    }

    @Override
    protected void prepareStatistics() {
        statisticInfo.playType = 0;
        statisticInfo.sharefragId = "c321";
        statisticInfo.shareCompleteFragId = "s10";

    }

    @Override
    protected String getLinkUrl() {
        if (videoBean == null) {
            return "";
        }
        int vid = (int) videoBean.vid;
        int pid = (int) videoBean.pid;
        String url;

        // Mode 6 uses getVideoLink with "facebook"; other modes decorate the play URL through
        // buildShareUrl.
        if (shareMode3 == 6) {
            url = ShareLinkUtils.getVideoLink(10, vid, pid, cid, 0, "facebook");
        } else {
            url = ShareAppUtils.getPlayUrl(pid, vid);
            url = ShareAppUtils.buildShareUrl(url, shareMode3,0);
        }
        return url;
    }

    @Override
    protected String getTitle() {
        if (videoBean == null) {
            return "";
        }
        String title = "";
        // Mode 2 gets the composed text with ids and play mark, modes 0, 1, 3 and 4 the plain
        // title, mode 6 and others "".
        switch (shareMode3) {
            case 2:
                title = ShareAppUtils.buildVideoShareText(ShareContentUtils.getShareTitle(videoBean)
                        , (int) videoBean.pid,
                        (int) videoBean.vid
                        , ShareAppUtils.getPlayMarkText(videoBean.cid, videoBean.playMark));
                break;
            case 0:
            case 1:
            case 3:
            case 4:
                title = ShareContentUtils.getShareTitle(videoBean);
                break;

        }
        return title;
    }
}
