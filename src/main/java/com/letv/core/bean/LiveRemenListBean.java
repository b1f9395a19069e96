package com.letv.core.bean;

import java.util.ArrayList;

public class LiveRemenListBean implements LetvBaseBean {
    public ArrayList<LiveRemenListBean.LiveRemenBaseBean> mRemenList = new ArrayList<>();
    public ArrayList<LiveRemenBaseBean> mList = new ArrayList<>();
    public int liveNum;
    public boolean mHasHuya;
    public ArrayList<LiveRemenBaseBean> mLiveData = new ArrayList<>();
    public ArrayList<LivePageOrderBean> mOrderData = new ArrayList<>();
    public ArrayList<LiveRemenBaseBean> mFantasticData = new ArrayList<>();
    public String mLiveSpeciaDisplayName;
    public String mHotTrailerDisplayName;
    public String mLookBackDisplayName;

    /**
     * Adds an item, or a date header (a LiveRemenTagBean), to the list in its order.
     */
    public void add(LiveRemenBaseBean bean) {
        mRemenList.add(bean);
    }

    public static class LiveRemenBaseBean implements LetvBaseBean {
        public String isVS;
        public String homeImgUrl;
        public String guestImgUrl;
        public String title;
        public String liveType;
        public String focusPic;
        public String status;
        public String ch;
        public String level2;
        public String beginTime;
        public String home;
        public String guest;
        public int isPanoramicView;
        public String id;
        public String recordingId;
        public String pid;
        public String description;
        public String vipFree;
        public String isPay;
        public String typeValue;
        public String commentaryLanguage;
        public String shortDesc;
        public String typeICON;
        public String endTime;
        public String chatRoomNum;
        public int bookLiveNum;
        public String preVID;
        public String vid;
        public String selectId;
        public String screenings;
        public String play_time;
        public String level1;
        public String channelName;
        public int userOnlineNum;
        public int mPayProps;
        public int isDanmaku;
        public ArrayList<MultiProgramBranchBean> branches;
        public int branchType;
        public int isBranch;
        public int allowVote;
        public String voteType;
        public String type;
        public String at;
        public int isChat;
        public String match;
        public String homescore;
        public String guestscore;
        public String seanson;
        public String address;
        public String isPlayback;
        public String specialPageUrl;
        public String partId;
        public String buyFlag;
        public int mPlayCount;
        public String mSpeciaImageUrl;
        public String tagName;
        public String channelTvName;
        public String channelId;
        public String cmsid;
        public String webUrl;
        public String webViewUrl;
        public String extendSubscript;
        public String subsciptColor;
        public String nameCn;
        public String subTitle;
        public String mobilePic;
        public String is_rec;
        public String extends_extendRange;
        public boolean AT_HK_SPORT;
        public String authored;

        public String getBeginTime() {
            return beginTime;
        }

        /** beginTime is "yyyy-MM-dd HH:mm:ss"; play_time, which the lists show, is its "HH:mm". */
        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
            this.play_time = getPlayTime();
        }

        /** The date of beginTime: "yyyy-MM-dd". */
        public String getFullPlayDate() {
            return beginTime != null && beginTime.length() >= 10 ? beginTime.substring(0, 10) : "";
        }

        /** The time of beginTime: "HH:mm". */
        public String getPlayTime() {
            return beginTime != null && beginTime.length() >= 16 ? beginTime.substring(11, 16) : "";
        }

        /** "MM-dd HH:mm" */
        public String getSpecialDate() {
            String date = getFullPlayDate();
            return date.length() == 10 ? date.substring(5) + " " + getPlayTime() : "";
        }

        /** "MM月dd日 HH:mm" */
        public String getSpecialFormatDate() {
            String date = getFullPlayDate();
            return date.length() == 10 ? date.substring(5, 7) + "月" + date.substring(8, 10) + "日 " + getPlayTime() : "";
        }

        /** The first name shown: the home side of a match, else the title. */
        public String getName1() {
            return "1".equals(isVS) && home != null && home.length() > 0 ? home : title;
        }

        /** The second name shown: the guest side of a match, else the short description. */
        public String getName2() {
            return "1".equals(isVS) && guest != null && guest.length() > 0 ? guest : shortDesc;
        }

        public boolean isPay() {
            return "1".equals(isPay);
        }

        public boolean isPanoramicView() {
            return isPanoramicView == 1;
        }
    }

    public static class LivePageOrderBean implements LetvBaseBean {
        public LiveRemenTagBean date;
        public ArrayList<LiveRemenBaseBean> datas = new ArrayList<>();
    }
}
