/*
 * Holds one cloud-drive video as YunPanVideoParser builds it from JSON: category code, name, play
 * count, definition, last play time, sub-source, album id and a list of episodes. The nested
 * YunPanEpisode carries one episode's cloud id, global vid, name and porder. The parser makes a
 * fresh instance per parse and fills the scalar fields first, then the episode list, whose entries
 * fall back to the video name when their own name is empty. Getters return the stored list
 * references themselves, not copies.
 */
package com.letv.core.lite;

import com.letv.core.bean.LetvBaseBean;

import java.util.List;

/**
 * 精简版
 */
public class YunPanVideoBean implements LetvBaseBean {
    // 视频所属的频道
    public static final String YUNPAN_CATEGORY_MOVIE = "1";
    /**
     * Category codes are Strings that match the text form of ypCategory, so compare them with
     * equals, since == only checks identity.
     */
    public static final String YUNPAN_CATEGORY_ALBUM = "2";
    /**
     * The codes are not in ascending order (show is 11, cartoon is 5), and only these five values
     * have names here.
     */
    public static final String YUNPAN_CATEGORY_SHOW = "11";
    public static final String YUNPAN_CATEGORY_CARTOON = "5";
    public static final String YUNPAN_CATEGORY_RECORD = "16";

    // 视频所属的频道
    private String ypCategory;
    // 视频名称
    private String ypVideoName;
    // 播放次数
    private int ypPlayNum;
    // 清晰度
    private String ypPlayVt;
    // 视频的清晰度
    private String ypPlayQuality;
    // 上次播放时的当前时间
    private long yuPlayTime;
    // 源文件对应清晰度的porder是一个数组
    private List<String> ypPorderList;
    // 子来源
    private String ypSubsrc;
    // 专辑页ID
    private String ypYsdqAid;
    // 集数列表
    private List<YunPanEpisode> ypEpisodeList;

    public String getYpCategory() {
        return ypCategory;
    }

    /**
     * Null when the parser found no episode array or an empty one; otherwise it has one entry per
     * array item, in array order.
     */
    public List<YunPanEpisode> getYpEpisodeList() {
        return ypEpisodeList;
    }

    public int getYpPlayNum() {
        return ypPlayNum;
    }

    public String getYpPlayQuality() {
        return ypPlayQuality;
    }

    public String getYpPlayVt() {
        return ypPlayVt;
    }

    public List<String> getYpPorderList() {
        return ypPorderList;
    }

    public String getYpSubsrc() {
        return ypSubsrc;
    }

    public String getYpVideoName() {
        return ypVideoName;
    }

    public String getYpYsdqAid() {
        return ypYsdqAid;
    }

    public long getYuPlayTime() {
        return yuPlayTime;
    }

    public void setYpCategory(String ypCategory) {
        this.ypCategory = ypCategory;
    }

    public void setYpEpisodeList(List<YunPanEpisode> ypEpisodeList) {
        this.ypEpisodeList = ypEpisodeList;
    }

    public void setYpPlayNum(int ypPlayNum) {
        this.ypPlayNum = ypPlayNum;
    }

    public void setYpPlayQuality(String ypPlayQuality) {
        this.ypPlayQuality = ypPlayQuality;
    }

    public void setYpPlayVt(String ypPlayVt) {
        this.ypPlayVt = ypPlayVt;
    }

    public void setYpPorderList(List<String> ypPorderList) {
        this.ypPorderList = ypPorderList;
    }

    public void setYpSubsrc(String ypSubsrc) {
        this.ypSubsrc = ypSubsrc;
    }

    public void setYpVideoName(String ypVideoName) {
        this.ypVideoName = ypVideoName;
    }

    public void setYpYsdqAid(String ypYsdqAid) {
        this.ypYsdqAid = ypYsdqAid;
    }

    public void setYuPlayTime(long yuPlayTime) {
        this.yuPlayTime = yuPlayTime;
    }

    @Override
    public String toString() {
        // Both lists print through their own toString, so each YunPanEpisode appears in its
        // bracketed form inside the list.
        return "YunPanVideoBean{" +
                "ypCategory='" + ypCategory + '\'' +
                ", ypVideoName='" + ypVideoName + '\'' +
                ", ypPlayNum=" + ypPlayNum +
                ", ypPlayVt='" + ypPlayVt + '\'' +
                ", ypPlayQuality='" + ypPlayQuality + '\'' +
                ", yuPlayTime=" + yuPlayTime +
                ", ypPorderList=" + ypPorderList +
                ", ypSubsrc='" + ypSubsrc + '\'' +
                ", ypYsdqAid='" + ypYsdqAid + '\'' +
                ", ypEpisodeList=" + ypEpisodeList +
                '}';
    }

    /**
     * 网盘集数
     */
    public static class YunPanEpisode implements LetvBaseBean {
        // 云ID
        private String ypCloudId;
        // Vid
        private String ypGlobalVid;
        // 当前视频名称
        private String ypName;
        // 当前视频集数
        private String ypPorder;

        public String getYpCloudId() {
            return ypCloudId;
        }

        public String getYpGlobalVid() {
            return ypGlobalVid;
        }

        public String getYpName() {
            return ypName;
        }

        /**
         * Kept as the raw text the parser reads from "porder", not converted to a number.
         */
        public String getYpPorder() {
            return ypPorder;
        }

        public void setYpCloudId(String ypCloudId) {
            this.ypCloudId = ypCloudId;
        }

        public void setYpGlobalVid(String ypGlobalVid) {
            this.ypGlobalVid = ypGlobalVid;
        }

        public void setYpName(String ypName) {
            this.ypName = ypName;
        }

        public void setYpPorder(String ypPorder) {
            this.ypPorder = ypPorder;
        }

        @Override
        public String toString() {
            // Each label is followed directly by its value, so a cloud id of "7" prints as
            // ypCloudId7; the text starts with YunPanEpisode[ and ends with the porder value.
            String str = "YunPanEpisode[ypCloudId" + ypCloudId + ",ypGlobalVid" + ypGlobalVid
                    + ",ypName" + ypName + ",ypPorder" + ypPorder;
            return str;
        }
    }
}
