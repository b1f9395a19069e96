/*
 * Defines the parameter objects passed to the share components. ShareParam is the base: it carries
 * the share source and a showMoreFun flag, and it implements LetvBaseBean so any subclass can
 * travel as that bean type. Subclasses add what one share kind needs, such as album and video
 * beans, live ids, red-packet activity details, screenshot info or vote roles. LiveShareInfo,
 * AlbumShareInfo and ShareHalfWindow stand apart from that hierarchy and are not ShareParam
 * instances. All constructors only copy their arguments into public fields.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.app.Activity;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.listener.GiftShareAwardCallback;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoShotShareInfoBean;

import java.util.List;

public class ShareConfig {

    /**
     * Describes a share directly by title, content, target link and image rather than by a bean;
     * the type argument is stored in shareTargetShareType.
     */
    public static class GenericShareParam extends ShareParam {

        public String title;
        public String content;
        public String targetUrl;
        public String imgUrl;
        public String shareTargetShareType;
        public ShareStatisticInfoBean shareStatisticInfoBean;

        public GenericShareParam(int shareFrom, String aTitle, String aContent, String aTargetUrl, String aImgUrl, String type, ShareStatisticInfoBean shareStatisticInfoBean) {
            super(shareFrom);
            this.title = aTitle;
            this.content = aContent;
            this.targetUrl = aTargetUrl;
            this.imgUrl = aImgUrl;
            this.shareTargetShareType = type;
            this.shareStatisticInfoBean = shareStatisticInfoBean;
        }
    }

    /**
     * 仅仅根据webImage和webUrl分享直播
     */
    public static class LiveShareInfo {

        public String mShareTitle;
        public String mShareWebImage;
        public String mShareWebUrl;
        public String mLiveId;
        public String mDesc;
        public int mPlayType;

        /**
         * Argument order puts playType before desc, while the fields list desc first; the first
         * four String arguments can be swapped without a compile error.
         */
        public LiveShareInfo(String shareTitle, String shareWebImage, String shareWebUrl, String liveId, int playType, String desc) {
            mShareTitle = shareTitle;
            mShareWebImage = shareWebImage;
            mShareWebUrl = shareWebUrl;
            mLiveId = liveId;
            mDesc = desc;
            mPlayType = playType;
        }
    }

    /**
     * 根据分类方式进行的分享
     */
    public static class AlbumShareInfo {

        public String mShareTitle;
        public String mShareWebImage;
        public String mDesc;
        public int mPid;
        public int mVid;
        public int mCid;

        /**
         * Takes ids as int, unlike the String live id in LiveShareInfo; pid, vid and cid share one
         * type, so their order is unchecked.
         */
        public AlbumShareInfo(String aShareTitle, String aShareWebImage, String aDesc, int aPid, int aVid, int aCid) {
            this.mShareTitle = aShareTitle;
            this.mShareWebImage = aShareWebImage;
            this.mDesc = aDesc;
            this.mPid = aPid;
            this.mVid = aVid;
            this.mCid = aCid;
        }
    }

    /**
     * Not a ShareParam: it adds an Activity as context to the same activity, award, photo and gift
     * fields that RedPacketShareParam holds.
     */
    public static class ShareHalfWindow {

        public int shareFrom;
        public Activity context;
        public String activityTitle;
        public String activityUrl;
        public String awardUrl;
        public String photoUrl;
        public String giftContent;
        public GiftShareAwardCallback giftShareAwardCallback;

        /**
         * The callback argument l is stored as giftShareAwardCallback without any check, so a null
         * value is kept as is.
         */
        public ShareHalfWindow(Activity context, int shareFrom, String activityTitle, String activityUrl, String awardUrl, String photoUrl, String giftContent,
                               GiftShareAwardCallback l) {
            this.context = context;
            this.shareFrom = shareFrom;
            this.activityTitle = activityTitle;
            this.activityUrl = activityUrl;
            this.awardUrl = awardUrl;
            this.photoUrl = photoUrl;
            this.giftContent = giftContent;
            this.giftShareAwardCallback = l;
        }

    }

    /**
     * Same award fields as ShareHalfWindow but without an Activity, and usable wherever a
     * ShareParam is expected.
     */
    public static class RedPacketShareParam extends ShareParam {

        public String activityTitle;
        public String activityUrl;
        public String awardUrl;
        public String photoUrl;
        public String giftContent;
        public GiftShareAwardCallback giftShareAwardCallback;

        public RedPacketShareParam(int shareFrom, String activityTitle, String activityUrl, String awardUrl, String photoUrl, String giftContent, GiftShareAwardCallback l) {
            super(shareFrom);
            this.activityTitle = activityTitle;
            this.activityUrl = activityUrl;
            this.awardUrl = awardUrl;
            this.photoUrl = photoUrl;
            this.giftContent = giftContent;
            this.giftShareAwardCallback = l;
        }

    }

    /**
     * 分享直播时所使用到的内容
     */
    public static class LiveShareParam extends ShareParam {

        public String liveId;
        public String liveType;
        public int launchMode;
        public String programName;
        public LetvBaseBean liveBean;

        /**
         * The name argument is stored as programName; liveBean keeps the general LetvBaseBean
         * type, so any specific bean type must be recovered by a cast.
         */
        public LiveShareParam(int shareFrom, String liveId, String liveType, int launchMode, String name, LetvBaseBean liveBean) {

            super(shareFrom);
            this.liveId = liveId;
            this.liveType = liveType;
            this.launchMode = launchMode;
            this.programName = name;
            this.liveBean = liveBean;
        }
    }

    /**
     * Adds vote roles to a live share; the constructor stores the list reference as given.
     */
    public static class LiveShareVoteShareParam extends LiveShareParam {

        public List<String> roles;

        public LiveShareVoteShareParam(int shareFrom, String liveId, String liveType, int launchMode, String name, LetvBaseBean liveBean, List<String> roles) {
            super(shareFrom, liveId, liveType, launchMode, name, liveBean);
            this.roles = roles;
        }
    }

    /**
     * Base for album shares; its two subclasses add a comment string or vote roles.
     */
    public static class AlbumShareParam extends ShareParam {

        public AlbumInfo albumInfo;
        public VideoBean videoBean;

        /**
         * Takes videoBean before albumInfo, the reverse of the order in which the fields are
         * declared.
         */
        public AlbumShareParam(int shareFrom, VideoBean videoBean, AlbumInfo albumInfo) {
            super(shareFrom);
            this.videoBean = videoBean;
            this.albumInfo = albumInfo;
        }
    }

    public static class AlbumCommentShareParam extends AlbumShareParam {

        public String comment;

        public AlbumCommentShareParam(int shareFrom, VideoBean videoBean, AlbumInfo albumInfo, String comment) {
            super(shareFrom, videoBean, albumInfo);
            this.comment = comment;
        }
    }

    /**
     * Extends ShareParam directly, not AlbumShareParam, so it carries no album or video bean of
     * its own.
     */
    public static class AlbumVideoShotShareParam extends ShareParam {

        public VideoShotShareInfoBean videoShotShareInfoBean;

        /**
         * The first argument goes to the ShareParam constructor and so becomes shareFrom.
         */
        public AlbumVideoShotShareParam(int i, VideoShotShareInfoBean videoShotShareInfoBean) {
            super(i);
            this.videoShotShareInfoBean = videoShotShareInfoBean;
        }
    }

    /**
     * Same role list as LiveShareVoteShareParam, but attached to an album share instead of a live
     * one.
     */
    public static class ClickVoteShareParam extends AlbumShareParam {

        public List<String> roles;

        public ClickVoteShareParam(int shareFrom, VideoBean videoBean, AlbumInfo albumInfo, List<String> roles) {
            super(shareFrom, videoBean, albumInfo);
            this.roles = roles;
        }
    }

    /**
     * Holds a video and an int cid but no AlbumInfo, and is not an AlbumShareParam.
     */
    public static class HotShareParam extends ShareParam {

        public VideoBean videoBean;
        public int cid;

        public HotShareParam(int shareFrom, VideoBean videoBean, int cid) {
            super(shareFrom);
            this.videoBean = videoBean;
            this.cid = cid;
        }
    }

    /**
     * Carries only a VideoBean beyond the base fields.
     */
    public static class McnAlbumParam extends ShareParam {

        public VideoBean videoBean;

        public McnAlbumParam(int shareFrom, VideoBean videoBean) {
            super(shareFrom);
            this.videoBean = videoBean;
        }
    }

    /**
     * Has no no-argument constructor, so every subclass must pass a share source to super.
     */
    public static class ShareParam implements LetvBaseBean {

        /**
         * 分享来源
         */
        public int shareFrom;

        /**
         * 是否显示暂停后的更多按钮
         */
        public boolean showMoreFun = true;


        /**
         * Only shareFrom is set here; showMoreFun keeps its initializer value true until a caller
         * changes it.
         */
        public ShareParam(int shareFrom) {
            this.shareFrom = shareFrom;
        }

    }
}
