package com.letv.core.bean;

import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.bean.channel.RedField;

import java.util.ArrayList;
import java.util.List;

public class HomeBlock implements LetvBaseBean, Comparable<HomeBlock> {
    public List<HomeMetaData> list;
    public String contentStyle;
    public String blockname;
    public String date;
    public boolean requestChangeData;
    public int num;
    public String fragId;
    public String pageid;
    public int currentPage;
    public boolean needReStatistics;
    public boolean mHasStatistics;
    public boolean hasMore;
    public int contentType;
    public ArrayList<HomeBlock> sub_block;
    public String cid;
    public String reid;
    public String bucket;
    public String area;
    public String cms_num;
    public String isLock;
    public int index;
    public String content_style;
    public List<Object> mNewList;
    public List<HomeBlock> cartoonBlock;
    public int weekDate;
    public ArrayList<RankingBlock> rankingList = new ArrayList<>();
    public int subContentStyle;
    public String contentId;
    public RedirectData redirectData;
    public String titleUrl;
    public int adPosition;
    public int fangzhouAdPosition;
    public String redirectType;
    public String redirectPageId;
    public String redirectUrl;
    public String blocknamePic;
    public String type;
    public String isPage;
    public String redirectCid;
    public ArrayList<RedField> redField;
    public String redirectVideoType;
    public ArrayList<ChannelNavigation> tabsNavigation;

    /** Blocks sort by their index, lowest first. */
    @Override
    public int compareTo(HomeBlock another) {
        return Integer.compare(index, another.index);
    }
}
