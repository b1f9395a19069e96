package com.letv.core.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumCardList implements LetvBaseBean {
    public VipBannerInfoBean vipBannerInfo;
    public BaseIntroductionBean intro;
    /** The cards are an album's until the parser finds a topic's list (ztList). */
    public boolean mIsAlbum = true;
    public VideoListCardBean videoList = new VideoListCardBean();
    public AlbumInfo albumInfo;
    public CardArrayList<AlbumInfo> topicAlbumList = new CardArrayList<>();
    public CardArrayList<VideoBean> outList = new CardArrayList<>();
    public CardArrayList<VideoBean> yourLikeList = new CardArrayList<>();
    public CardArrayList<MusicCardBean> musicList = new CardArrayList<>();
    public CardArrayList<StarCardBean> starList = new CardArrayList<>();
    public RelateCardBean relateBean = new RelateCardBean();
    public CardArrayList<CmsOperateCardBean> cmsOperateList = new CardArrayList<>();
    public CardArrayList<CmsOperateCardBean> cmsVipOperateList = new CardArrayList<>();
    public CardArrayList<LeadingAlbumBean> leadingOriginAlbumList = new CardArrayList<>();
    public CardArrayList<LeadingFollowAlbumBean> leadingFollowAlbumList = new CardArrayList<>();
    public CardArrayList<UpgcBean> upgcList = new CardArrayList<>();
    public AlbumCardList.ZhangYueCardBean zhangYueCardBean;
    public CardArrayList<HomeMetaData> daoLiuList = new CardArrayList<>();
    public QuickBarInfoBean quickBarBean = new QuickBarInfoBean();
    public CardArrayList<HomeMetaData> shanYinList = new CardArrayList<>();
    public CardArrayList<HomeMetaData> yunYingList = new CardArrayList<>();
    public CardArrayList<CollectionListBean> collectionList = new CardArrayList<>();
    public AlbumCardList.ShortVideoListBean shortVideoHeadBean;
    public ArrayList<AdRecommend> adRecommendList = new ArrayList<>();
    public TitleBarInfoBean titleBarInfoBean = new TitleBarInfoBean();
    public VideoBean videoInfo;
    public String blockGoldStyle;
    public String cardOrder;
    public String pageConfig;
    public RedPacketBean redPacket;
    public ArrayList<AlbumInfo> fullVersionList = new ArrayList<>();
    public VoteNumBean voteNumBean = new VoteNumBean();
    public CardArrayList<VideoBean> videoRelateList = new CardArrayList<>();

    public boolean hasUpgc() {
        return upgcList != null && !upgcList.isEmpty();
    }

    /**
     * A topic page is one whose parse cleared mIsAlbum and that holds a topic album list.
     */
    public boolean isTopic() {
        return !mIsAlbum && topicAlbumList != null && !topicAlbumList.isEmpty();
    }

    public boolean isBlackGlodStyle() {
        return "1".equals(blockGoldStyle);
    }

    /**
     * A single video: not an album, and the episode list has style 2.
     */
    public boolean isSingleVideo() {
        return !mIsAlbum && videoList != null && videoList.style == 2;
    }

    /**
     * The album is a feature album (albumType "180001", 正片).
     */
    public boolean isPositiveAlbum() {
        return albumInfo != null && "180001".equals(albumInfo.albumType);
    }

    public boolean isNotPositiveAlbum() {
        return albumInfo != null && !TextUtils.isEmpty(albumInfo.albumType) && !isPositiveAlbum();
    }

    /**
     * A list shown as one card: its style, title and rows come from the card's JSON.
     */
    public static class CardArrayList<T> extends ArrayList<T> implements LetvBaseBean {
        public String cardStyle;
        public int cardRows;
        public String cardTitle;
        public int totalNum;
    }

    /**
     * The related card: related albums, recommended videos and an optional ad slot.
     */
    public static class RelateCardBean extends CardArrayList<VideoBean> {
        public VideoBean adBean;
        public ArrayList<AlbumInfo> relateAlbumList = new ArrayList<>();
        public ArrayList<VideoBean> recList = new ArrayList<>();
    }

    public static class VoteNumBean implements LetvBaseBean {
        public int up;
        public int down;
    }

    public static class UpgcBean implements LetvBaseBean {
        public boolean isFollowed;
        public String fansnumber;
        public String userId;
        public String sourceId;
        public String userNickName;
        public String uploadvideonum;
        public String userpicture;
        public String description;
    }

    public static class LeadingFollowAlbumBean implements LetvBaseBean {
        public String tag_id;
        public String name;
        public String icon;
        public int num;
        public boolean isFollowed;
        public String lename;
    }

    public static class ShortVideoListBean implements LetvBaseBean {
        public String cardTitle;
        public String cardStyle;
        public int cardRows;
        public ArrayList<ShortVideoBean> videoList = new ArrayList<>();
    }

    public static class StarVideoBean implements LetvBaseBean {
        public long aid;
        public long vid;
        public int type;
        public String name;
        public int category;
        public String categoryName;
    }

    public static class MusicCardBean implements LetvBaseBean {
        public int vid;
        public String nameCn;
        public String singerName;
        public String songType;
        public String xiamiId;
    }

    public static class AdRecommend implements LetvBaseBean {
        public String contentType;
        public String adId;
        public String contentStyle;
    }

    public static class LeadingAlbumBean implements LetvBaseBean {
        public String nameCn;
        public String singerName;
        public String vid;
        public String songType;
    }

    public static class CmsOperateCardBean implements LetvBaseBean {
        public CardArrayList<HomeMetaData> videoList = new CardArrayList<>();
        public String cardStyle;
        public int cardRows;
        public String blockName;
    }

    public static class StarCardBean implements LetvBaseBean {
        public String postS1_11_300_300;
        public String leName;
        public boolean isFollow;
        public boolean isRequseting;
        public String leId;
        public String professional;
        public String description;
        public ArrayList<StarVideoBean> list = new ArrayList<>();
    }

    public static class ZhangYueCardBean extends CardArrayList<HomeMetaData> {
        public ArrayList<HomeMetaData> bookList = new ArrayList<>();
        public String blockName;
    }

    /**
     * The episode list card: the list of the current page, the page map, the periods of a
     * variety show, the preview lists and the tab titles.
     */
    public static class VideoListCardBean extends CardArrayList<VideoBean> {
        public int style;
        public int varietyShow;
        public int pageSize;
        public int currPage;
        public int episodeNum;
        public ArrayList<VideoBean> videoList = new ArrayList<>();
        public Map<String, List<VideoBean>> videoListMap = new LinkedHashMap<>();
        public Map<String, List<VideoBean>> periodsVideoListMap = new LinkedHashMap<>();
        public ArrayList<String> periodsYearList = new ArrayList<>();
        public ArrayList<String> tabTitleList = new ArrayList<>();
        public ArrayList<VideoBean> noVipPreviewList = new ArrayList<>();
        public ArrayList<VideoBean> bothPreviewList = new ArrayList<>();
        public CardArrayList<VideoBean> fragmentList = new CardArrayList<>();
        public VideoBean vipFirstVideo;

        /**
         * Previews past the last episode (bothPreviewList) follow the episodes of the list, once
         * each.
         */
        public void configPreview() {
            for (VideoBean preview : bothPreviewList) {
                boolean found = false;
                for (VideoBean bean : videoList) {
                    if (bean.vid == preview.vid) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    videoList.add(preview);
                }
            }
        }
    }

    public static class StarListBean extends CardArrayList<StarCardBean> {
    }
}
