package app.cyneren;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.channel.filter.HomeLiveBlock;
import home.HomeStatistics;

/**
 * The card list of the home page (FirstPageFragment): the home page's blocks in their card layouts,
 * the blocks put among them at their places (unSortBlock), the waterfall of recommendations (the
 * block of content style "1") that grows page by page, and the live block (a block of content type
 * 14, which comes without items): HomeLiveBlock shows the live list and its bookings there. Items open
 * through HomeCardAdapter; the shown blocks are counted once a page while the page is seen.
 */
public class HomeFeedAdapter extends HomeCardAdapter {
    /** The content style of the waterfall block. */
    private static final String WATER_FALL_STYLE = "1";

    /** The content type of the live block. */
    private static final int LIVE_BLOCK_TYPE = 14;

    private ArrayList<String> searchWords;
    private final ArrayList<HomeMetaData> waterFallList = new ArrayList<HomeMetaData>();
    private final HomeLiveBlock liveBlock;
    /** Whether the blocks shown are to be counted: the page is seen, and it is not a further page. */
    private boolean exposeEnabled;

    public HomeFeedAdapter(Context context) {
        super(context);
        setChannelInfo(true, 0);
        liveBlock = new HomeLiveBlock(context);
    }

    /** The live block's title row and tiles (HomeLiveBlock) stand for its group. */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HomeBlock block = getGroup(groupPosition);
        if (block != null && block.contentType == LIVE_BLOCK_TYPE) {
            liveBlock.setFragId(block.fragId);
            liveBlock.setTitle(block.blockname);
            return liveBlock.getView(null);
        }
        return super.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    public void setSearchWords(ArrayList<String> searchWords) {
        this.searchWords = searchWords;
    }

    /** isFromNet: the page came from the server, not the cache (FirstPageTask's flag); a seen page is counted. */
    public void setExposeState(boolean isFromNet, boolean visible) {
        exposeEnabled = visible;
    }

    /**
     * The home page's blocks, then the blocks put among them. Each answer (from the cache, or from
     * the server: isFromNet) is a whole page, so it takes the shown blocks' place.
     */
    public void setHomePageData(HomePageBean pageBean, boolean isFromNet) {
        if (blocks == null) {
            blocks = new ArrayList<HomeBlock>();
        }
        blocks.clear();
        waterFallList.clear();
        if (pageBean != null) {
            if (pageBean.block != null) {
                blocks.addAll(pageBean.block);
            }
            addBlocks(pageBean.unSortBlock);
        }
        HomeBlock waterFall = getWaterFallBlock();
        if (waterFall != null && waterFall.list != null) {
            waterFallList.addAll(waterFall.list);
        }
        notifyDataSetChanged();
        statisticsExpose();
    }

    /** A further page of the waterfall goes after its shown items. */
    public void appendWaterFallData(List<HomeMetaData> metaList) {
        if (BaseTypeUtils.isListEmpty(metaList)) {
            return;
        }
        waterFallList.addAll(metaList);
        HomeBlock waterFall = getWaterFallBlock();
        if (waterFall != null && waterFall.list != null) {
            waterFall.list.addAll(metaList);
        }
        notifyDataSetChanged();
    }

    private HomeBlock getWaterFallBlock() {
        if (blocks == null) {
            return null;
        }
        for (HomeBlock block : blocks) {
            if (block != null && TextUtils.equals(WATER_FALL_STYLE, block.content_style)) {
                return block;
            }
        }
        return null;
    }

    /** The waterfall item at pos was added to or taken from the favourites. */
    public void updateFavoriteState(int pos) {
        HomeMetaData data = BaseTypeUtils.getElementFromList(waterFallList, pos);
        if (data != null) {
            data.isfavorite = data.isfavorite == 1 ? 0 : 1;
            notifyDataSetChanged();
        }
    }

    /** An album was added to (1) or taken from (0) the favourites elsewhere: its waterfall items follow. */
    public void setFavoriteState(long aid, int state) {
        boolean changed = false;
        for (HomeMetaData data : waterFallList) {
            if (data != null && data.pid == aid && data.isfavorite != state) {
                data.isfavorite = state;
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    public void setLiveList(List<LiveRemenListBean.LiveRemenBaseBean> list, int liveNum, boolean hasHuya) {
        liveBlock.setData(list == null ? new ArrayList<LetvBaseBean>() : new ArrayList<LetvBaseBean>(list), liveNum, hasHuya);
    }

    /** The md5 keys of the live programmes the user booked, as a whole set. */
    public void setBookedLiveMd5s(Set<String> md5s) {
        liveBlock.setBookedKeys(md5s == null ? null : new HashSet<String>(md5s));
        notifyDataSetChanged();
    }

    /** Counts each shown block once, while counting is on. */
    public void statisticsExpose() {
        if (!exposeEnabled || blocks == null) {
            return;
        }
        for (int i = 0; i < blocks.size(); i++) {
            HomeBlock block = blocks.get(i);
            if (block == null || block.mHasStatistics) {
                continue;
            }
            block.mHasStatistics = true;
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "19", block.fragId, block.blockname, i + 1,
                    "fragid=" + block.fragId);
        }
    }

    public void destroy() {
        release();
        waterFallList.clear();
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
        statisticsExpose();
    }

    @Override
    void onItemClick(HomeMetaData data, HomeBlock block, int position, boolean isHomeSpecialRecommendItem, int blockPosition,
            boolean isCardVideo) {
        HomeStatistics.reportIndexItemClick(context, data, block, position, isHomeSpecialRecommendItem, blockPosition,
                isCardVideo);
    }
}
