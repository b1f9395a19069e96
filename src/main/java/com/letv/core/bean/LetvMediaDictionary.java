/*
 * Groups string constants for video types and label tags. The codes are compared as text, so their
 * exact zero-padded form matters. LabelTag pairs each LABEL_KEY code with a LABEL_VALUE display
 * text that has the same numeric suffix and is fetched from string resources.
 */
package com.letv.core.bean;

import com.letv.base.R;
import com.letv.core.utils.LetvUtils;

/**
 * 系统字典
 */
public class LetvMediaDictionary {

    /**
     * Type codes are four-digit zero-padded strings, so a caller must compare the whole text:
     * "0004" matches CONSULT but "4" does not.
     */
    public static class VideoType {
        /*消息类型 */
        public static final String CONSULT = "0004";
        public static final String OTHER = "0005";
        public static final String BBS = "0006";
        /* 视频类型 */
        public static final String POSITIVE = "0001";
        public static final String PREVUE = "0002";
        public static final String TIDBITS = "0003";
        public static final String TALK_SHOW = "0008";
        public static final String COLUMN = "0007";
        public static final String COSPLAY_SHOW = "0009";
        public static final String PUBLIC = "0010";
        public static final String DOCUMENTARY = "0011";
        public static final String ADVERTISEMENT = "0012";
        public static final String SELF_PRODUCTION = "0013";
        public static final String MEDIA_COOPERATION = "0014";
        public static final String COPYRIGHT = "0015";
        public static final String NEWS_PUBLISH = "0016";
        public static final String NET_SHARED = "0017";

        /**
         * MICRO_FILM's code lies outside the 0001 to 0017 run used by the other types.
         */
        public static final String MICRO_FILM = "0211";// 微电影

    }

    /**
     * Keys are six-digit strings. To show a key, take the LABEL_VALUE field with the same suffix;
     * LABEL_KEY_180002 goes with LABEL_VALUE_180002.
     */
    public static class LabelTag {

        public static final String LABEL_KEY_180001 = "180001"; // 正片
        public static final String LABEL_KEY_180002 = "180002"; // 预告
        public static final String LABEL_KEY_180003 = "180003"; // 花絮
        public static final String LABEL_KEY_180004 = "180004"; // 资讯
        public static final String LABEL_KEY_180005 = "180005"; // 其他
        public static final String LABEL_KEY_180217 = "180217"; // 特辑
        public static final String LABEL_KEY_181031 = "181031"; // TV发售
        public static final String LABEL_KEY_181032 = "181032"; // OVA发售
        public static final String LABEL_KEY_181033 = "181033"; // 横版
        public static final String LABEL_KEY_181034 = "181034"; // OAD发售
        public static final String LABEL_KEY_182202 = "182202"; // 同期视频
        public static final String LABEL_KEY_182211 = "182211"; // 特殊OVA

        /**
         * These texts are read through LetvUtils.getString once, when LabelTag is first
         * initialized, and keep that text afterwards because the fields are static final. Any code
         * that touches LabelTag therefore triggers all twelve lookups at once.
         */
        public static final String LABEL_VALUE_180001 = LetvUtils.getString(R.string.zhengpian);
        public static final String LABEL_VALUE_180002 = LetvUtils.getString(R.string.prevue);
        public static final String LABEL_VALUE_180003 = LetvUtils.getString(R.string.huaxu);
        public static final String LABEL_VALUE_180004 = LetvUtils.getString(R.string.info);
        public static final String LABEL_VALUE_180005 = LetvUtils.getString(R.string.others);
        public static final String LABEL_VALUE_180217 = LetvUtils.getString(R.string.teji);
        public static final String LABEL_VALUE_181031 = LetvUtils.getString(R.string.tv_release);
        public static final String LABEL_VALUE_181032 = LetvUtils.getString(R.string.ova_release);
        public static final String LABEL_VALUE_181033 = LetvUtils.getString(R.string.palgantong);
        public static final String LABEL_VALUE_181034 = LetvUtils.getString(R.string.OAD_release);
        public static final String LABEL_VALUE_182202 = LetvUtils.getString(R.string.video_fragment);
        public static final String LABEL_VALUE_182211 = LetvUtils.getString(R.string.special_OVA);

    }

}
