package app.cyneren;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

import home.HomeStatistics;

/**
 * The card list of a channel page (ChannelDetailFragment, VipFragment): the channel page's blocks,
 * each in its card layout, with the blocks of blockData put in at their positions. A click on an
 * item opens it (HomeCardAdapter) and is counted for the channel; "more" opens the block's page.
 */
public class ChannelAdapter extends HomeCardAdapter {
    /** Blocks put in among the page's blocks, by position (see addBlocks). */
    public SparseArray<HomeBlock> blockData = new SparseArray<HomeBlock>();
    private Fragment fragment;
    private boolean vipStyle;
    private boolean statisticsEnabled;
    private ChannelListBean.Channel originalChannel;

    public ChannelAdapter(Context context) {
        super(context);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setChannelInfo(int channelId, String pageId) {
        this.channelId = channelId;
        setPageId(pageId);
    }

    public void setVipStyle(boolean vipStyle) {
        this.vipStyle = vipStyle;
    }

    public void setOriginalChannel(ChannelListBean.Channel originalChannel) {
        this.originalChannel = originalChannel;
    }

    public void setStatisticsEnabled(boolean statisticsEnabled) {
        this.statisticsEnabled = statisticsEnabled;
    }

    /** Shows the channel page's blocks, every group open; the shown blocks are counted when the page is seen. */
    public void setPageData(ExpandableListView listView, ChannelHomeBean pageBean, boolean isFromNet, boolean userVisible,
            ChannelListBean.Channel channel, boolean channelType) {
        this.channel = channel;
        blocks = new ArrayList<HomeBlock>();
        if (pageBean != null && pageBean.block != null) {
            blocks.addAll(pageBean.block);
        }
        addBlocks(blockData);
        notifyDataSetChanged();
        expandAll(listView);
        if (userVisible) {
            reportExposure();
        }
    }

    /** A further page of blocks goes after the shown ones. */
    public void appendBlocks(List<HomeBlock> moreBlocks, ExpandableListView listView) {
        if (BaseTypeUtils.isListEmpty(moreBlocks) || blocks == null) {
            return;
        }
        blocks.addAll(moreBlocks);
        notifyDataSetChanged();
        expandAll(listView);
        reportExposure();
    }

    private void expandAll(ExpandableListView listView) {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /** Counts each shown block once, while counting is on. */
    public void reportExposure() {
        if (!statisticsEnabled || blocks == null) {
            return;
        }
        for (int i = 0; i < blocks.size(); i++) {
            HomeBlock block = blocks.get(i);
            if (block == null || block.mHasStatistics) {
                continue;
            }
            block.mHasStatistics = true;
            StatisticsUtils.statisticsActionInfo(context, getStatisticsPageId(), "19", block.fragId, block.blockname, i + 1,
                    "fragid=" + block.fragId + "&scid=" + pageId);
        }
    }

    private String getStatisticsPageId() {
        return vipStyle ? PageIdConstant.vipCategoryPage : PageIdConstant.getPageIdByChannelId(channelId);
    }

    public void destroy() {
        release();
        fragment = null;
    }

    @Override
    void onMoreClick(HomeBlock block) {
        if (!TextUtils.isEmpty(block.redirectUrl)) {
            UIControllerUtils.gotoWeb(context, block.redirectUrl);
        }
    }

    @Override
    void onBlockRefreshed(HomeBlock block, int groupPosition) {
        notifyDataSetChanged();
        reportExposure();
    }

    @Override
    void onItemClick(HomeMetaData data, HomeBlock block, int position, boolean isHomeSpecialRecommendItem, int blockPosition,
            boolean isCardVideo) {
        HomeStatistics.reportBlockClick(context, data, block, position, channelId, pageId, blockPosition);
    }
}
