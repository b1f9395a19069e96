/*
 * Turns a home-page JSON response into a HomePageBean: an optional "focus" array becomes the focus
 * items, then each entry of the required "block" array is parsed into a HomeBlock. Each block's
 * contentStyle and contentType pick how its "list" is read and where the block ends up. It may go
 * into the shared blocks list, into the unSortBlock map keyed by a running index, or into a
 * dedicated bean field such as recommend, mServiceBlock, focusBlock or searchWords. The
 * PageCardListBean given at construction decides which generic styles are kept and whether they
 * get a "more" icon, and parse returns null without it. The finished bean goes through
 * HomeBlockCache.sortBlocks unless sorting was turned off in the constructor.
 */
package com.letv.android.home.parse;

import android.text.TextUtils;

import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.RankingBlock;
import com.letv.core.bean.RedirectData;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import home.HomeBlockCache;
import home.block.style.BlockStyleUtils;

public class HomePageBeanParser extends LetvMobileParser<HomePageBean> {
    protected final String FOCUS = "focus";
    protected final String BLOCK = "block";
    /**
     * Set only by the one- and two-argument constructors; the no-argument constructor leaves it
     * null, which makes parse return null.
     */
    private PageCardListBean mPageCardList;
    /**
     * Starts true in the no-argument constructor; the other constructors call this() first, so
     * only the two-argument form can turn sorting off.
     */
    private boolean mNeedSort;

    public HomePageBeanParser() {
        mNeedSort = true;
    }

    /**
     * Decides the "more" icon from parsed redirect data, used only on the card-map path in parse.
     * Types 1 and 2 need a non-empty redirectCid and type 3 needs a redirectUrl. Types 5 and 6
     * always show it, and null data or any other type hides it.
     */
    private boolean showMoreIcon(RedirectData redirectData) {
        if (redirectData == null) {
            return false;
        }
        switch (redirectData.redirectType) {
            case 1:
            case 2:
                return !TextUtils.isEmpty(redirectData.redirectCid);
            case 3:
                return !TextUtils.isEmpty(redirectData.redirectUrl);
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public HomePageBean parse(JSONObject obj) throws Exception {
        // Without the card map the parser cannot judge generic blocks, so it gives up before
        // reading any JSON.
        if (mPageCardList == null) {
            return null;
        }
        HomePageBean homePageBean = new HomePageBean();

        JSONArray jsonArray = null;

        // "block" is required even though "focus" is read first; a response with focus items but
        // no block key yields null.
        if (!has(obj, BLOCK)) {
            return null;
        }

        // Focus items that parserMetaData rejects are dropped; the 280 and 47 block styles below
        // can later replace this focus list.
        if (has(obj, FOCUS)) {
            jsonArray = getJSONArray(obj, FOCUS);
            if (jsonArray != null && jsonArray.length() != 0) {
                ArrayList<HomeMetaData> list = new ArrayList<HomeMetaData>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    HomeMetaData metaData = parserMetaData(getJSONObject(jsonArray, i));
                    if (metaData != null) {
                        list.add(metaData);
                    }
                }
                homePageBean.focus = list;
            }
        }

        jsonArray = getJSONArray(obj, BLOCK);
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        ArrayList<HomeBlock> blocks = new ArrayList<HomeBlock>();
        int size = jsonArray.length();

        // appAdBlock counts every ad slot (style 113 and enabled contentType 15), fangzhouAdBlock
        // counts only style 113, and index is the running key for unSortBlock. For blocks [113,
        // type 15 enabled, 113] the adPositions are 0, 1, 2, the fangzhou positions of the two 113
        // blocks are 0 and 1, and the unSortBlock keys are 0, 1, 2.
        int appAdBlock = 0;
        int fangzhouAdBlock = 0;
        int index = 0;
        for (int i = 0; i < size; i++) {
            JSONObject blockObj = getJSONObject(jsonArray, i);
            if (blockObj == null) {
                continue;
            }

            HomeBlock block = new HomeBlock();
            block.blockname = getString(blockObj, "blockname");
            block.cid = getString(blockObj, "cid");
            JSONArray blockList = getJSONArray(blockObj, "list");
            block.area = getString(blockObj, "area");
            block.bucket = getString(blockObj, "bucket");
            block.cms_num = getString(blockObj, "cms_num");
            block.reid = getString(blockObj, "reid");
            // Parsed here for every block; several branches below parse it again just before
            // storing the block.
            block.sub_block = jsonSubBlock(blockObj);

            block.contentStyle = getString(blockObj, "contentStyle");
            // Style 680 is handled as style 438 and marked with content_style "1", the pinned-item
            // flag checked in the styled-list branch.
            if ("680".equals(block.contentStyle)) {
                block.contentStyle = "438";
                block.content_style = "1";
            }
            // A missing contentSubName gives -1, so only an explicit 1 turns on the per-item
            // subContentStyle marking below.
            block.subContentStyle = blockObj.optInt("contentSubName", -1);
            block.fragId = getString(blockObj, "fragId");
            block.pageid = getString(blockObj, "pageid");
            block.isLock = getString(blockObj, "isLock");
            block.num = getInt(blockObj, "num");
            block.contentType = getInt(blockObj, "contentType");
            block.contentId = getString(blockObj, "contentId");

            block.redirectData = HomeMetaData.parserRedirectData(blockObj);

            if (blockObj.has("titleUrl") && ("414".equals(block.contentStyle))) {
                block.titleUrl = getString(blockObj, "titleUrl");
            }

            // Style 113 ad blocks skip all list parsing and go only into unSortBlock, never into
            // blocks.
            if ("113".equals(block.contentStyle)) {
                block.adPosition = appAdBlock;
                block.fangzhouAdPosition = fangzhouAdBlock;
                homePageBean.mHasAd = true;
                homePageBean.unSortBlock.put(index, block);
                index++;
                appAdBlock++;
                fangzhouAdBlock++;
                continue;
            }

            //第三方原生广告
            if (block.contentType == 15) {
                // When the preference switch is off, the block is dropped and the ad counters and
                // index stay unchanged.
                if (PreferencesManager.getInstance().getMelraTiaEnable()) {
                    block.adPosition = appAdBlock;
                    homePageBean.mHasAd = true;
                    homePageBean.unSortBlock.put(index, block);
                    index++;
                    appAdBlock++;
                }
                continue;
            }

            if (BlockStyleUtils.isStyle437To482(block.contentStyle)) {
                // Blocks of these styles with no "list" array are dropped.
                if (blockList == null) {
                    continue;
                }
                // Pinned path. The first pass finds only the first item with at 5 and source
                // "token" and puts it first in topList. The second pass appends every other item
                // to both topList and list. For items [A, P, B] with P pinned, topList is [P, A,
                // B] and list is [A, B]. A second pinned item lands in neither list.
                if ("1".equals(block.content_style)) { // 顶置数据栏
                    LogInfo.log("parser_debug", "查询数据库开始");
                    // 1，创建两个集合，顶置集合+无顶置集合
                    ArrayList<Object> topList = new ArrayList<Object>();// 顶置数据
                    ArrayList<HomeMetaData> list = new ArrayList<HomeMetaData>();// 无顶置数据
                    // 2，先存顶置集合
                    for (int j = 0; j < blockList.length(); j++) {
                        JSONObject linkObj = getJSONObject(blockList, j);
                        if (linkObj != null) {
                            HomeMetaData meta = HomeMetaData.parse(linkObj, true);
                            if (meta != null && meta.at == 5 && "token".equals(meta.source)) {
                                topList.add(meta);
                                break;
                            }
                        }
                    }
                    for (int j = 0; j < blockList.length(); j++) {
                        JSONObject linkObj = getJSONObject(blockList, j);
                        if (linkObj != null) {
                            HomeMetaData meta = HomeMetaData.parse(linkObj, true);
                            // 过滤掉 顶置
                            if (meta != null
                                    && !(meta.at == 5 && "token".equals(meta.source))) {
                                topList.add(meta);
                                list.add(meta);
                            }
                        }
                    }
                    block.sub_block = jsonSubBlock(blockObj);
                    // This branch decides the icon from block.redirectType via isShowMoreIcon, not
                    // from redirectData.
                    block.hasMore = isShowMoreIcon(block);
                    block.mNewList = topList;// 顶置集合(可能存在数据)
                    block.list = list;// 无顶置数据集合
					if (!BaseTypeUtils.isListEmpty(topList)) {
						blocks.add(block);
					}
                } else {
                    ArrayList<HomeMetaData> list = new ArrayList<HomeMetaData>();
                    for (int j = 0; j < blockList.length(); j++) {
                        JSONObject linkObj = getJSONObject(blockList, j);
                        if (linkObj != null) {
                            HomeMetaData meta = HomeMetaData.parse(linkObj, true);
                            if (meta != null) {
                                // For styles 437 and 438 with subContentStyle 1, only the first
                                // three parsed items are marked.
                                if ((TextUtils.equals("437", block.contentStyle) || TextUtils.equals("438",
                                        block.contentStyle)) && block.subContentStyle == 1 && list.size() < 3) {
                                    meta.subContentStyle = 1;
                                }
                                list.add(meta);
                            }
                        }
                    }
                    block.sub_block = jsonSubBlock(blockObj);
                    block.hasMore = isShowMoreIcon(block);
                    block.list = list;
                    // The block is kept only if at least one item parsed; this branch does not
                    // advance index.
                    if (!BaseTypeUtils.isListEmpty(list)) {
                        blocks.add(block);
                    }
                }
                // 排行榜
            } else if (BlockStyleUtils.isStyle571Or572(block.contentStyle)) {
                // A ranking entry needs a non-empty title and at least one parsed item to be kept;
                // with subContentStyle 1 the first three items of each ranking are marked.
                JSONArray rankingArray = getJSONArray(blockObj, "rankingList");
                if (rankingArray != null) {
                    for (int j = 0; j < rankingArray.length(); j++) {
                        JSONObject rankingObj = getJSONObject(rankingArray, j);
                        if (rankingObj != null) {
                            RankingBlock rankingBlock = new RankingBlock();
                            rankingBlock.title = rankingObj.optString("title");
                            if (TextUtils.isEmpty(rankingBlock.title)) {
                                continue;
                            }
                            JSONArray linkArray = getJSONArray(rankingObj, "list");
                            if (linkArray == null) {
                                continue;
                            }
                            ArrayList<HomeMetaData> list = new ArrayList<HomeMetaData>();
                            // A ranking entry that lacks "list" is skipped.
                            for (int index_link = 0; index_link < linkArray.length(); index_link++) {
                                JSONObject linkObj = getJSONObject(linkArray, index_link);
                                if (linkObj != null) {
                                    HomeMetaData meta = HomeMetaData.parse(linkObj, true);
                                    if (meta != null) {
                                        if (block.subContentStyle == 1 && list.size() < 3) {
                                            meta.subContentStyle = 1;
                                        }
                                        list.add(meta);
                                    }
                                }
                            }
                            if (!BaseTypeUtils.isListEmpty(list)) {
                                rankingBlock.list = list;
                                block.rankingList.add(rankingBlock);
                            }
                        }
                    }

                    // The block is kept only if at least one ranking survived.
                    if (!BaseTypeUtils.isListEmpty(block.rankingList)) {
                        block.sub_block = jsonSubBlock(blockObj);
                        block.hasMore = isShowMoreIcon(block);
                        blocks.add(block);
                    }
                }
            } else {
                // contentType 14 blocks are kept as they are, without list parsing or the card-map
                // check, and advance index.
                if (block.contentType == 14) {
                    blocks.add(block);
                    index++;
                    continue;
                }
                // Style 337 is dropped when the segment-video switch is off or when
                // LetvConfig.isNewLeading() is true.
                if ("337".equals(block.contentStyle) && (!PreferencesManager.getInstance().getSegmentVideoEnable() || LetvConfig
                        .isNewLeading())) {
                    continue;
                }
                if (blockList != null && blockList.length() > 0) {
                    // Search-word blocks only feed homePageBean.searchWords with each item's
                    // nameCn; block.list is not set here.
                    if ("14".equals(block.contentStyle)) {
                        ArrayList<String> searchWords = new ArrayList<>();
                        for (int j = 0; j < blockList.length(); j++) {
                            JSONObject searchWord = getJSONObject(blockList, j);
                            if (searchWord != null) {
                                String words = getString(searchWord, "nameCn");
                                searchWords.add(words);
                            }
                        }
						/* 搜索推荐词 */
                        homePageBean.searchWords = searchWords;
                    } else if ("13".equals(block.contentStyle) || "98".equals(block.contentStyle)) {//推荐,生活服务
                        ArrayList<HomeMetaData> recommminds = new ArrayList<HomeMetaData>();
                        for (int j = 0; j < blockList.length(); j++) {
                            HomeMetaData metaData = parserMetaData(getJSONObject(blockList, j));
                            if (metaData != null) {
                                metaData.mFragId = block.fragId;
                                recommminds.add(metaData);
                            }
                        }
                        block.list = recommminds;
                        if ("13".equals(block.contentStyle)) {
                            homePageBean.recommend = block;
                        } else {
                            homePageBean.mServiceBlock = block;
                        }
                        continue;
                    } else if (TextUtils.equals(block.contentStyle, "280")) {
                        //视频版
                        // contentStyle=280的焦点图不在focus接口而在block接口
                        ArrayList<HomeMetaData> subblockList = new ArrayList<HomeMetaData>();
                        // Only the first item is used, marked as video. It replaces any focus list
                        // parsed earlier, and focus is set to an empty list if that item is
                        // rejected.
                        if (blockList.length() > 0) {
                            HomeMetaData metaData = parserMetaData(getJSONObject(blockList, 0));
                            if (metaData != null) {
                                metaData.isVideo = true;
                                homePageBean.hasFocusVideo = true;
                                subblockList.add(metaData);
                            }
                        }
                        homePageBean.focus = subblockList;
                    } else if ("47".equals(getString(blockObj, "contentStyle"))) {
                        ArrayList<HomeMetaData> list = new ArrayList<HomeMetaData>();
                        for (int j = 0; j < blockList.length(); j++) {
                            HomeMetaData metaData = parserMetaData(getJSONObject(blockList, j));
                            if (metaData != null) {
                                list.add(metaData);
                            }
                        }
                        homePageBean.focus = list;
                        homePageBean.focusBlock = block;
                        continue;
                    } else if ("414".equals(block.contentStyle)) {
                        // Reader blocks are dropped when the reader switch is off; their items are
                        // parsed with parserBlockForReader, which skips the "at"/posid filter.
                        if (!PreferencesManager.getInstance().getIreaderEnable()) {
                            continue;
                        }
                        ArrayList<HomeMetaData> subblockList = new ArrayList<>();
                        for (int j = 0; j < blockList.length(); j++) {
                            HomeMetaData metaData = parserBlockForReader(getJSONObject(blockList, j));
                            if (metaData != null) {
                                subblockList.add(metaData);
                            }
                        }
                        block.list = subblockList;
                    } else {
                        ArrayList<HomeMetaData> subblockList = new ArrayList<HomeMetaData>();
                        //短视频只显示第一个视频
                        boolean isVerShortVideo = TextUtils.equals("295", block.contentStyle);
                        // Style 295 reads at most the first item, so loopMax is 1 for a non-empty
                        // list and 0 otherwise; every other style reads the whole list.
                        int loopMax = isVerShortVideo ? (blockList.length() > 0 ? 1 : 0) : blockList
                                .length();
                        for (int j = 0; j < loopMax; j++) {
                            HomeMetaData metaData;
                            if (TextUtils.equals("77", block.contentStyle) || TextUtils.equals
                                    (block.contentStyle, "76")) {
                                metaData = parserBlockForStar(getJSONObject(blockList, j));
                            } else {
                                metaData = parserMetaData(getJSONObject(blockList, j));
                            }
                            if (metaData != null) {
                                // Style 39 with subContentStyle 1 marks only the first six parsed
                                // items.
                                if (TextUtils.equals("39", block.contentStyle) && block
                                        .subContentStyle == 1 && subblockList.size() < 6) {
                                    metaData.subContentStyle = 1;
                                }
                                metaData.mFragId = block.fragId;
                                subblockList.add(metaData);
                            }
                        }
                        block.list = subblockList;
                        // A style 295 block with an item goes into unSortBlock and skips the
                        // card-map step; with no item it falls through.
                        if (isVerShortVideo && !subblockList.isEmpty()) {
                            homePageBean.unSortBlock.put(index, block);
                            index++;
                            continue;
                        }
                    }
                }

                // Items with at 41 are always removed, and items with at 47 are removed while the
                // LZX switch is off; no item can match both.
                if (!BaseTypeUtils.isListEmpty(block.list)) {
                    // 过滤 at 为 41 的条目，以及开关关闭时 at 为 47 的条目
                    Iterator<HomeMetaData> it = block.list.iterator();
                    while (it.hasNext()) {
                        HomeMetaData m = it.next();
                        if (m.at == 41) {
                            it.remove();
                        }
                        if (!PreferencesManager.getInstance().getLZXEnable() && m.at == 47) {
                            it.remove();
                        }
                    }
                }

                String style = block.contentStyle;
                // Styles 6, 709 and 38 reach the display step even with an empty list; every other
                // style needs at least one item left after filtering.
                if (!BaseTypeUtils.isListEmpty(block.list) || "6".equals(style) ||
                        "709".equals(style) || "38".equals(style)) {

                    // Outside the fixed styles, a block is shown only if the card map has "card_"
                    // plus its style; for example, style "39" needs a "card_39" key.
                    if ("6".equals(style) || "280".equals(style) || "38".equals(style) ||
                            "482".equals(style) || "709".equals(style) ||
                            BaseTypeUtils.isMapContainsKey(mPageCardList.map, "card_" + block.contentStyle)) {
                        // When the list has items, the first one's webViewUrl must pass
                        // isCoverDisplayable for the block to be shown.
                        if (BaseTypeUtils.isListEmpty(block.list) || BlockStyleUtils.isCoverDisplayable
                                (block.contentStyle, block.list.get(0).webViewUrl)) {
                            index++;
                            // The bean holds the same list object as blocks, so blocks added
                            // earlier or later by other branches show up in the result too.
                            homePageBean.block = blocks;
                            // The icon here needs both a showable redirect and a groupMap value of
                            // "title_more" for this block's card key.
                            block.hasMore = showMoreIcon(block.redirectData) && TextUtils.equals(
                                    BaseTypeUtils.getElementFromMap(mPageCardList.groupMap, "card_" + block
                                            .contentStyle), "title_more");
                            if ("709".equals(style)) {
                                homePageBean.hasRecWaterFallData = true;
                            }
                            blocks.add(block);
                        }
                    } else {
                        // A block whose style has no card entry is not added, but it still links
                        // the shared blocks list to the bean.
                        homePageBean.block = blocks;
                    }
                }
            }
        }

        // If no block ever reached the display step, the bean has no block list and the whole
        // parse yields null.
        if (BaseTypeUtils.isListEmpty(homePageBean.block)) {
            return null;
        }
        return mNeedSort ? HomeBlockCache.sortBlocks(homePageBean) : homePageBean;
    }

    /**
     * Reads a star-style item. The 300x300 picture takes priority over 400x300 as mobilePic. A
     * "picList" key whose value is not an object rejects the item, while a missing "picList"
     * leaves the picture fields unset.
     */
    private HomeMetaData parserBlockForStar(JSONObject obj) throws JSONException {
        HomeMetaData metaData = new HomeMetaData();
        metaData.cmsid = getString(obj, "cmsid");
        metaData.at = getInt(obj, "at");
        if (obj.has("leId")) {
            metaData.leId = getString(obj, "leId");
        }
        metaData.nameCn = getString(obj, "nameCn");
        if (has(obj, "picList")) {
            JSONObject picListObj = getJSONObject(obj, "picList");
            if (picListObj == null) {
                return null;
            }
            if (picListObj.has("300x300") && !TextUtils.isEmpty(getString(picListObj, "300x300"))) {
                metaData.pic300_300 = getString(picListObj, "300x300");
                metaData.mobilePic = metaData.pic300_300;
            } else if (picListObj.has("400x300") && !TextUtils.isEmpty(getString(picListObj, "400x300")) && TextUtils.isEmpty(metaData.mobilePic)) {
                metaData.pic400_300 = getString(picListObj, "400x300");
                metaData.mobilePic = metaData.pic400_300;
            }
        }
        return metaData;
    }

    /**
     * Copies five fields from the item without any filtering.
     */
    private HomeMetaData parserBlockForReader(JSONObject obj) throws JSONException {
        HomeMetaData metaData = new HomeMetaData();
        metaData.at = getInt(obj, "at");
        metaData.nameCn = getString(obj, "nameCn");
        metaData.mobilePic = getString(obj, "mobilePic");
        metaData.bookId = getString(obj, "bookId");
        metaData.url = getString(obj, "url");
        return metaData;
    }

    /**
     * Returns null when "sub_block" is missing or empty. Otherwise only entries with contentStyle
     * "91" become HomeBlocks, so the result can be an empty list. An entry without "list" still
     * adds a HomeBlock with no list set.
     */
    private ArrayList<HomeBlock> jsonSubBlock(JSONObject object) throws Exception {
        JSONArray jsonArray = getJSONArray(object, "sub_block");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }

        ArrayList<HomeBlock> list = new ArrayList<HomeBlock>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject subBlockObj = getJSONObject(jsonArray, i);
            if ("91".equals(getString(subBlockObj, "contentStyle"))) {
                HomeBlock homeBlock = new HomeBlock();
                if (has(subBlockObj, "list")) {
                    JSONArray subListArray = getJSONArray(subBlockObj, "list");
                    ArrayList<HomeMetaData> list2 = new ArrayList<HomeMetaData>();
                    for (int j = 0; j < subListArray.length(); j++) {
                        HomeMetaData metaData = parserMetaData(getJSONObject(subListArray, j));
                        if (metaData != null) {
                            list2.add(metaData);
                        }
                    }
                    homeBlock.list = list2;
                }
                list.add(homeBlock);
            }
        }
        return list;
    }

    /**
     * Decides the "more" icon from the block's string redirectType. A null block or "-1" gives
     * false, and types 1, 4 and 5 give true. Type 2 needs a non-empty redirectPageId and type 3 a
     * non-empty redirectUrl.
     */
    private boolean isShowMoreIcon(HomeBlock block) {
        boolean showMoreIcon = false;
        if (block == null || "-1".equals(block.redirectType)) {
        } else {
            switch (BaseTypeUtils.stoi(block.redirectType)) {
                case 1:
                    showMoreIcon = true;
                    break;
                case 2:
                    showMoreIcon = !TextUtils.isEmpty(block.redirectPageId);
                    break;
                case 3:
                    showMoreIcon = !TextUtils.isEmpty(block.redirectUrl);
                    break;
                case 4:
                case 5:
                    showMoreIcon = true;
                    break;
                default:
                    break;
            }
        }
        return showMoreIcon;
    }

    /**
     * Rejects an item whose "at" is not in the gotoList of a fresh HomeMetaData and which has no
     * "posid". Otherwise the item is parsed again in full with HomeMetaData.parse, and that result
     * is returned.
     */
    protected HomeMetaData parserMetaData(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        HomeMetaData metaData = new HomeMetaData();
        int at = getInt(obj, "at");
        metaData.posid = obj.optString("posid");
        if (!metaData.gotoList.contains(at) && TextUtils.isEmpty(metaData.posid)) {
            return null;
        }
        return HomeMetaData.parse(obj, true);
    }

    /**
     * Calls this() first so sorting stays enabled.
     */
    public HomePageBeanParser(PageCardListBean mPageCardList) {
        this();
        this.mPageCardList = mPageCardList;
    }

    public HomePageBeanParser(PageCardListBean mPageCardList, boolean needSort) {
        this();
        this.mPageCardList = mPageCardList;
        this.mNeedSort = needSort;
    }
}
