/*
 * Describes a share of one video in an album: from the VideoBean and AlbumInfo given in the param
 * it derives the link, cover image, title, subtitle-based content and statistics that
 * ShareContent2.getShareInfo collects. Most getters return "" when either bean is null, and the
 * share mode picks between a composed title, a subtitle and an empty value. Subclasses for
 * comments, votes and screenshots reuse the bean fields and link logic and override the text
 * rules.
 */
package share.content;

import android.text.TextUtils;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.StringUtils;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;
import app.share3.ShareLinkUtils;

public class AlbumShare extends ShareContent2 {
    public VideoBean videoBean;
    public AlbumInfo albumInfo;
    /**
     * Leaves both beans null and shareMode at 0; a subclass using it must set videoBean,
     * albumInfo, shareMode and mediaType itself.
     */
    protected AlbumShare() {

    }

    public AlbumShare(ShareConfig.AlbumShareParam param, int shareMode) {
        videoBean = param.videoBean;
        albumInfo = param.albumInfo;
        this.shareMode = shareMode;
        mediaType = "video";

    }

    @Override
    protected String getContent() {
        if (videoBean == null || albumInfo == null) {
            return "";
        }
        String curSubTitle = "";

        // Only modes 1, 3 and 4 on a feature video get the subtitle as content; every other case
        // returns the empty curSubTitle.
        if (shareMode == 1 || shareMode == 3 || shareMode == 4) {
            if (videoBean.isFeature()) {
                return getSubtitle();
            }
        }

        return curSubTitle;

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
        // With no video nothing is written, so the statistics keep the defaults of a fresh
        // ShareStatisticInfoBean.
        if (videoBean == null) {
            return;
        }
        statisticInfo.vid = "" + videoBean.vid;

        statisticInfo.cid = "" + videoBean.cid;

        statisticInfo.pid = "" + videoBean.pid;

        statisticInfo.playType = 0;
        statisticInfo.sc = ShareContentUtils.getShareWebType();
        statisticInfo.sharefragId = "h223";
        statisticInfo.shareCompleteFragId = "s10";
    }

    @Override
    protected String getLinkUrl() {
        if (videoBean == null || albumInfo == null) {
            return "";
        }
        String url = "";


        // Mode 6 uses ShareLinkUtils.getVideoLink with a fixed "facebook" argument; other modes
        // build the play URL from pid and vid and pass it through buildShareUrl with the mode.
        // Both ids are cast from long to int.
        if (shareMode == 6) {

            url = ShareLinkUtils.getVideoLink(10, (int) videoBean.vid, (int) albumInfo.pid, albumInfo.cid, 0, "facebook");
        } else {
            url = ShareAppUtils.getPlayUrl((int) albumInfo.pid, (int) videoBean.vid);
            url = ShareAppUtils.buildShareUrl(url, shareMode,0);
        }
        return url;
    }

    @Override
    protected String getTitle() {
        if (videoBean == null || albumInfo == null) {
            return "";
        }
        String title ="";
        // Mode 2 returns a fully composed text at once; modes 0 and 6 seed the title with the
        // subtitle for a feature video, modes 1, 3 and 4 with ""; any other mode returns ""
        // without composing.
        switch (shareMode) {
            case 2:
                return ShareAppUtils.buildAlbumShareText(ShareContentUtils.getShareTitle(videoBean),
                        (int) albumInfo.pid,
                        (int) videoBean.vid,
                        videoBean.pid,
                        albumInfo.cid,
                        ShareAppUtils.getPlayMarkText(videoBean.cid, videoBean.playMark));
            case 0:
            case 6:
                if (videoBean.isFeature()) {
                    title =  getSubtitle();
                }
                break;
            case 1:
            case 3:
            case 4:
                break;
            default:
                return title;
        }

        // every mode except 2 passes the subtitle (possibly empty) into the composed title
        int cid = albumInfo.cid;
        boolean isFeature = videoBean.isFeature();
        long playCount =  videoBean.playCount;
        String desc  =  ShareContentUtils.getDisplayName(videoBean,albumInfo);
        title = ShareAppUtils.buildTitleText(
                cid, shareMode, isFeature, playCount, desc, videoBean.episode,ShareContentUtils.getShareTitle(videoBean),title);

        return title;
    }

    /**
     * Reads albumInfo.cid and the beans without null checks, so callers must have checked both.
     * cid 1 gives the major-actor label followed by starring, or "" when starring is empty; cid 9
     * gives the singer; any other cid the video subtitle.
     */
    public String getSubtitle(){
        String sub = "";
        switch (albumInfo.cid) {
            case 1:
                if (!TextUtils.isEmpty(albumInfo.starring) ){
                    sub = StringUtils.getString(R.string.share_message_major_actor) +(TextUtils.isEmpty(albumInfo.starring) ? ""
                            : albumInfo.starring);
                }
                break;
            case 9:
                sub = videoBean.singer;
                break;
            default:
                sub = videoBean.subTitle;
                break;
        }

        return sub;

    }

}
