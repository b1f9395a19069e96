/*
 * Holds one channel home page: content blocks, focus images, search words, navigation entries and
 * VIP filter tags. It also carries flags for live blocks, ads and focus video, and the selected
 * tab index, which starts at -1. clear empties the list fields in place so the same instance can
 * be refilled.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

public class ChannelHomeBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    /** 获取网络是否直播 */
    public boolean isShowLiveBlock;

    /** block 集合 */
    public ArrayList<HomeBlock> block;

    /** 焦点图 */
    public ArrayList<HomeMetaData> focus = new ArrayList<HomeMetaData>();
    /** 焦点图的VipYunYingTag--VIP判断 */
    public HomeMetaData vipYunYingTag;

    /** 是否是焦点视频 */
    public boolean hasFocusVideo;

    /**
     * 是否显示广告(开机、暂停，插入，bootad-p)，影响航盘加载
     */
    public boolean mHadAd;

    /**
     * 搜索热词，没有数据则不显示
     */
    public ArrayList<String> searchWords;

    /**
     * 航盘信息
     */
    public ArrayList<ChannelNavigation> navigation;

    /** 选中tab下标--也用作索引 */
    public int tabIndex = -1;

    /** vip筛选标签 */
    public ArrayList<VipChannelFilterBean> vipChannelFilter = new ArrayList<VipChannelFilterBean>();

    /** 筛选标签无内容提示 */
    public HomeBlock mVipPageBottomTipBlock;

    /**
     * Empties block, focus, navigation and vipChannelFilter only; searchWords, the flags, tabIndex
     * and the single-object fields keep their values.
     */
    public void clear() {
        // Each list is emptied in place rather than replaced, so any other reference to the same
        // list object sees it emptied too.
        if (!BaseTypeUtils.isListEmpty(block)) {
            block.clear();
        }

        if (!BaseTypeUtils.isListEmpty(focus)) {
            focus.clear();
        }

        if (!BaseTypeUtils.isListEmpty(navigation)) {
            navigation.clear();
        }

        if (!BaseTypeUtils.isListEmpty(vipChannelFilter)) {
            vipChannelFilter.clear();
        }
    }

}
