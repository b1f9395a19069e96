/*
 * Holds a ranking list of Top entries, each with a title, counts, ids, flags, a nested Picall of
 * three icon URLs and a list of type flags. isPanorama decides whether an entry is panoramic by
 * looking for the flag "2" in vTypeFlagList.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class TopList implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public ArrayList<Top> list;

    public static class Top implements LetvBaseBean {
        private static final long serialVersionUID = 1L;

        public String tag;

        public String name;

        public String playcount;

        public String starring;

        public int play;

        public int vid;

        public int pid;

        public int cid;

        public int jump;

        public int pay;

        public String subname;

        public int isEnd;

        public Picall picall;

        public int episode;

        public int nowEpisodes;

        /** 播放页页面热播榜VIP角标新增 */
        public String subsciptColor;
        /** VIP角标名称 */
        public String extendSubscript;
        /** 区分全景与非全景视频、接口增加dataType字段(付费新增) */
        public String dataType;//dataType 2 为专区 0为视频
        /** 增加角标标识 */
        public List<String> vTypeFlagList = new ArrayList<>();

        /**
         * Returns the serialVersionUID declared in Top itself, which is 1.
         */
        public static long getSerialversionuid() {
            return serialVersionUID;
        }

        public static class Picall {

            public String icon_200_150;

            public String icon_400_255;

            public String icon_400_300;
        }

        /**
         * 是否是全景视频
         */
        public boolean isPanorama() {
            // A list that isListEmpty judges empty yields false. Otherwise the list is searched
            // with equals for the exact string "2". So ["1","2"] gives true, while ["1"] or ["02"]
            // gives false.
            if (BaseTypeUtils.isListEmpty(vTypeFlagList)) {
                return false;
            }

            return vTypeFlagList != null && vTypeFlagList.contains("2");
        }
    }
}
