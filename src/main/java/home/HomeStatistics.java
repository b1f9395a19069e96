/*
 * Reports home page clicks on block headers, block items and ranking entries to StatisticsUtils.
 * Each report turns a zero-based position into a one-based one and picks the recommendation flag
 * from data.is_rec. For blocks matched by BlockStyleUtils.isStyle226To231 it also adds a flag
 * field. The block and item reports write reid and the recommend flag into the shared
 * StatisticsUtils.sPlayStatisticsRelateInfo before sending.
 */
package home;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.RankingBlock;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import home.block.style.BlockStyleUtils;

/**
 * 首页点击统计
 */
public class HomeStatistics {

    // vip channel
    private static boolean isVipChannel(String channelOfBlock) {
        // True only for the three VIP page ids; such clicks are then reported under the VIP
        // category page.
        return TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID_TEST, channelOfBlock) ||
                TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID, channelOfBlock) ||
                TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID_HONGKONG, channelOfBlock);
    }

    // 特定样式、无标题或无内容的板块不上报fragid
    private static boolean isBlockHidden(HomeBlock block) {
        if (block == null) {
            return true;
        }
        String contentStyle = block.contentStyle;
        String title = block.blockname;
        // A title made only of whitespace also counts as missing, and a null item list counts as
        // no content.
        if ("3".equals(contentStyle) || "46".equals(contentStyle) || "6".equals(contentStyle) || "15".equals(contentStyle) || "13".equals(contentStyle) || "14".equals(contentStyle) || "10".equals(contentStyle) || TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim()) || block.list == null) {
            return true;
        }
        return false;
    }

    /**
     * data and block must be non-null, because block.fragId is read before any check. Example: j=0
     * on a visible block F with scid S and a non-tab style sends position 1 and the fields
     * fragid=F&scid=S; a hidden block sends fragid=- instead.
     */
    public static void reportBlockClick(Context context, HomeMetaData data, HomeBlock block, int j, int channelId, String cachePageId, int styleInChannelIndex) {
        int position = j + 1;
        StatisticsUtils.setActionProperty("213", position, PageIdConstant.getPageIdByChannelId(channelId), block.fragId, String.valueOf(cachePageId));
        StatisticsUtils.sPlayStatisticsRelateInfo.mReid = block.reid;
        StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = data.isRec();
        String cata_flag = null;
        String fragid_for_flag = isBlockHidden(block) ? "-" : block.fragId;
        // Only the exact string "true" gives 17; any other value, null included, gives 0.
        if (TextUtils.equals(data.is_rec, "true")) {
            cata_flag = "17";
        } else {
            cata_flag =  "0";
        }

        // For these styles the block's currentPage is appended, for example &flag=2.
        String cloumnTabField = (BlockStyleUtils.isStyle226To231(block)) ? "&flag=" + block.currentPage : "";

        String fields = "fragid=" + fragid_for_flag + "&scid=" +cachePageId + cloumnTabField;
        // A VIP scid overrides the page id that the channel would give.
        String currentPageId = isVipChannel(cachePageId) ? PageIdConstant.vipCategoryPage : PageIdConstant.getPageIdByChannelId(channelId);
        StatisticsUtils.statisticsActionInfo(context, currentPageId, cata_flag, "213", data.nameCn, position, fields, String.valueOf(data.cid), String.valueOf(data.pid), String.valueOf(data.vid),  null, null, block.reid, styleInChannelIndex + 1, block.bucket, block.area, null, null, null);
    }

    // position-卡片位置， blockPos-板块位置
    public static void reportIndexItemClick(Context mContext, HomeMetaData data, HomeBlock block, int position, boolean reportClickToGetRec, int blockPos, boolean fromSubChannel) {
        if (data == null || block == null) {
            return;
        }
        // Content style 3 switches the action id from 12 to 121.
        boolean isCategoryListBlock = "3".equals(block.contentStyle);
        boolean isRec = TextUtils.equals(data.is_rec, "true");
        String cata_flag;
        String actionId;
        if (isRec) {
            cata_flag = "17";
        } else {
            cata_flag = "0";
        }
        if (isCategoryListBlock) {
            actionId = "121";
        } else {
            actionId = "12";
        }
        int position_for_doStatistics = position + 1;
        // Unlike block header clicks, the page is always the index page, and the fragid is sent
        // unmasked and without scid.
        StatisticsUtils.setActionProperty(actionId, position_for_doStatistics, PageIdConstant.index, block.fragId, "-");
        StatisticsUtils.sPlayStatisticsRelateInfo.mReid = block.reid;
        StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = data.isRec();
        String cloumnTabField = (BlockStyleUtils.isStyle226To231(block)) ? "&flag=" + block.currentPage : "";
        String fields = "fragid=" + block.fragId + cloumnTabField;

        StatisticsUtils.statisticsActionInfo(mContext,
                PageIdConstant.index, cata_flag,
                actionId, data.nameCn, position_for_doStatistics,
                fields, String.valueOf(data.cid), String.valueOf(data.pid), String.valueOf(data.vid),
                String.valueOf(data.zid), null, block.reid, blockPos + 1,
                block.bucket, block.area, null, null, null);
        LogInfo.LogStatistics("首页item的点击:name=" + block.blockname + " ,wz=" + position_for_doStatistics + " ,fragid=" + block.fragId + " ,reid=" + block.reid + " ,area=" + block.area + " ,bucket=" + block.bucket + ", cms_num" + block.cms_num);
        // A non-recommended click can also send a separate 121 report, which passes position
        // unshifted rather than position plus one.
        if (!isRec && reportClickToGetRec) {
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.index, "0", "121", data.nameCn, position, null);
        }
    }
    /**
     * Ranking clicks send action 213 with the ranking title, position plus one, empty ids and -1
     * where the other reports pass a block position.
     */
    public static void reportRankingClick(Context context,  RankingBlock ranking, HomeBlock block, int position, int channelId, String scid) {
        StatisticsUtils.statisticsActionInfo(context, isVipChannel(scid) ?
                        PageIdConstant.vipCategoryPage :
                        PageIdConstant.getPageIdByChannelId(channelId),
                "0", "213", ranking.title, position + 1,
                "", "", "", "",
                null, null, null, -1, null, null, null, null, null);
    }
}
