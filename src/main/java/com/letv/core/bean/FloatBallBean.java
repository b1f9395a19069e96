/*
 * Holds a floating-ball campaign as plain public fields: an identity and start/end times kept as
 * strings, the entries shown in the ball, and the places it appears, each with its content
 * options. No logic runs here; callers read the nested Items, Positions and Options directly.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class FloatBallBean implements LetvBaseBean {
    
    /**
     * 悬浮活动的ID
     */
    public String id;
    
    /**
     * 悬浮活动的生命周期
     */
    public String start_time;
    
    public String end_time;
    
    public String name;
    
    /**
     * Not initialised, so it stays null unless assigned; check it before iterating.
     */
    public ArrayList<Items> items;
    
    public ArrayList<Positions> positions;
    
    public static class Items implements LetvBaseBean {
        
        /**
         * 活动的图标
         */
        public String item_img;
        
        /**
         * 活动的名称
         */
        public String item_name;
        
        public String item_recommend;
        
        /**
         * 当点击悬浮球会进入此页面
         */
        public String item_activity_type;
        
        /**
         * 点击落地页的URL
         */
        public String item_url;
    }
    
    public static class Positions implements LetvBaseBean {
        
        /**
         * 置放位置
         */
        public String position;
        
        /**
         * 每个位置展示的业务内容
         */
        public Options options;
        
    }
    
    public static class Options implements LetvBaseBean {
        
        public String subject_type;
                                   
        /**
         * 专题ID
         */
        public String zid;
        
        /**
         * pidList, vidList and liveIdList start null, like every other field in Options.
         */
        public List<String> pidList;
        
        public List<String> vidList;
        
        public List<String> liveIdList;
        
        public String isall_live;
        
        public String isall_video;
        
        public String channel_id;
        
        public String live_channel_id;
        
    }
}
