/*
 * Shares a single video from a hot list using the VideoBean and a cid from the param. The share
 * mode is kept in its own field shareMode2, so the inherited shareMode stays at its default of 0;
 * link and title rules switch on shareMode2. Content is always empty and the image is the video's
 * cover.
 */
package share.content;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.core.bean.VideoBean;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;
import app.share3.ShareLinkUtils;

public class HotShare extends ShareContent2 {
    private VideoBean videoBean;
    private int cid;
    private int shareMode2;
    public HotShare(ShareConfig.HotShareParam param, int shareMode) {
        videoBean = param.videoBean;
        // cid is read only by the mode-6 link.
        cid = param.cid;
        this.shareMode2 = shareMode;
        mediaType = "video";
    }

    @Override
    protected String getContent() {

        return "";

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
        // Only playType and the fragment ids are set; vid, cid and sc keep their defaults.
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

        // Mode 6 builds a link with getVideoLink and the fixed "facebook" argument; other modes
        // decorate the play URL via buildShareUrl.
        if (shareMode2 == 6) {
            url = ShareLinkUtils.getVideoLink(10, vid, pid, cid, 0, "facebook");
        } else {
            url = ShareAppUtils.getPlayUrl(pid, vid);
            url = ShareAppUtils.buildShareUrl(url, shareMode2,0);
        }
        return url;
    }

    @Override
    protected String getTitle() {
        if(videoBean == null) {
            return "";
        }
        String   title=  "";
        // Mode 2 gets the composed share text with ids and play mark; modes 0, 1, 3 and 4 the
        // plain share title; any other mode, including 6, "".
        switch (shareMode2) {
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
