package com.letv.core.bean;

public class LiveBeanLeChannel implements LetvBaseBean {
    public String channelIcon;
    public String channelEname;
    public int saveFlag;
    public String channelId;
    public String numericKeys;
    public String channelName;
    public ProgramEntity cur;
    public int isRecord;
    public String signal;
    public int mIsPay;
    public long currentmillisecond;
    public ProgramEntity next;
    public String tagName;
    public String beginTime;
    public String programName;
    public LiveUrlInfo streams;
    public ProgramEntity pre;

    /** Lunbo (carousel) channels are those of signals 5 and 7; the tv stations have 2 and 9. */
    public boolean isLunbo() {
        return "5".equals(signal) || "7".equals(signal);
    }

    /** A channel whose streams come from MiGu: its english name starts with "migu". */
    public boolean isMiGu() {
        return channelEname != null && channelEname.toLowerCase().startsWith("migu");
    }

    public boolean isPay() {
        return mIsPay == 1;
    }
}
