package com.letv.core.bean;

public class ProgramEntity implements LetvBaseBean {
    public String viewPic;
    public String title;
    public String playTime;
    public String id;
    public String endTime;
    public String vid;
    public int liveChannelId;
    public String duration;
    public int programType;
    public ProgramEntity.WaterMarkEntity waterMark;

    public static class LiveEntity implements LetvBaseBean {
        public String tv;
        public String pc;
        public String mbFull;
        public String mbHalf;
        public String percentage;
        public String displayDuration;
        public String hiddenDuration;
    }

    public static class WaterMarkEntity implements LetvBaseBean {
        public ProgramEntity.LiveEntity live;
    }
}
