/*
 * An ArrayList of match score entries that adds one int, maxNum, alongside the list contents.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * 世界杯赛程比分列表信息
 */
public class ChannelWorldCupInfoList extends ArrayList<ChannelWorldCupInfo> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    /** MAXNUM */
    public int maxNum;
}
