/*
 * Turns one channel-page JSON object into a ChannelHomeBean: focus items, an ordered list of
 * content blocks, and side data such as search words, navigation tab index, ad flags and VIP
 * filter entries. parse walks the "block" array once and routes each block by contentStyle or
 * contentType. Some routes add the block at once; the rest reach a shared tail that parses its
 * items, strips unwanted ones and keeps the block only if its style is whitelisted or found in
 * pageCardList. Non-VIP parsing needs a PageCardListBean and returns null without one. Two
 * counters carry across blocks: adPosition numbers ad blocks, and focusVideoNum shifts the
 * navigation tab index.
 */
package com.letv.android.home.parse;

import android.text.TextUtils;

import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.RankingBlock;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.bean.channel.RedField;
import com.letv.core.bean.channel.VipChannelFilterBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import home.block.style.BlockStyleUtils;

public class ChannelHomeBeanParser extends LetvMobileParser<ChannelHomeBean> {
    private final String NAVIGATION;
    private final String FOCUS;
    /** 楼层 */
    private final String BLOCK;
    /** 是不是vip频道 */
    private boolean mIsVipChannel;
    /** 存放频道楼层的名字 */
    PageCardListBean pageCardList;

    /**
     * The JSON keys are assigned here; the other two constructors chain through this(), so every
     * instance has them set.
     */
    public ChannelHomeBeanParser() {
        super();
        NAVIGATION = "navigation";
        FOCUS = "focus";
        BLOCK = "block";
    }

    /**
     * Needed for non-VIP parsing: pageCardList.map widens the style whitelist and
     * pageCardList.groupMap decides whether a kept block shows "more".
     */
    public ChannelHomeBeanParser(PageCardListBean pageCardList) {
        this();
        this.pageCardList = pageCardList;
    }

    /**
     * VIP mode leaves pageCardList null; parse then takes the VIP branch for every block and never
     * reads pageCardList.
     */
    public ChannelHomeBeanParser(boolean isVipChannel) {
        this();
        mIsVipChannel = isVipChannel;
    }

    /**
     * 是否显示更多图标
     */
    private boolean isShowMoreIcon(HomeBlock block) {
        // A "-1" redirectType means no target, so it is rejected before conversion to a number.
        if (block == null || "-1".equals(block.redirectType))
            return false;
        // Types 1, 4 and 5 always show the icon; 2 and 3 need a page id or URL. For example,
        // redirectType "2" with an empty redirectPageId gives false.
        switch (BaseTypeUtils.stoi(block.redirectType)) {
            case 1:
                return true;
            case 2:
                return !TextUtils.isEmpty(block.redirectPageId);
            case 3:
                return !TextUtils.isEmpty(block.redirectUrl);
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null, not an empty list, when "sub_block" is missing or empty, so callers may store
     * null in sub_block.
     */
    private ArrayList<HomeBlock> jsonSubBlock(JSONObject block) throws Exception {
        JSONArray sub_blocks = getJSONArray(block, "sub_block");
        if (sub_blocks == null || sub_blocks.length() <= 0)
            return null;
        ArrayList<HomeBlock> list = new ArrayList<HomeBlock>();
        for (int i = 0; i < sub_blocks.length(); i++) {
            JSONObject json = getJSONObject(sub_blocks, i);
            // Only sub entries with contentStyle "91" become HomeBlocks; each one carries just its
            // parsed list, without its style.
            if (!"91".equals(getString(json, "contentStyle")))
                continue;
            HomeBlock data = new HomeBlock();
            if (has(json, "list")) {
                JSONArray metas = getJSONArray(json, "list");
                ArrayList<HomeMetaData> metaDatas = new ArrayList<HomeMetaData>();
                for (int j = 0; j < metas.length(); j++) {
                    // Items that HomeMetaData.parse rejects (null) are dropped rather than kept as
                    // gaps.
                    HomeMetaData metaData = HomeMetaData.parse(getJSONObject(metas, j), true);
                    if (metaData != null)
                        metaDatas.add(metaData);
                }
                data.list = metaDatas;
            }
            list.add(data);
        }
        return list;
    }

    /**
     * 解析卡通频道 的专辑块
     *
     * @param block     是专辑块
     */
    private List<HomeBlock> parseCartoonCard(JSONArray jsonArray, HomeBlock block) throws Exception {
        // Fills block.cartoonBlock as a side effect; on a null or empty array it returns early and
        // leaves cartoonBlock untouched.
        if (jsonArray == null || jsonArray.length() == 0 || block == null) return null;
        List<HomeBlock> cartoonBlockList = new ArrayList<HomeBlock>();//block数组
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            if (jsonObj == null) continue;
            HomeBlock cartoonBlock = new HomeBlock();//单个block
            cartoonBlock.contentStyle = getString(jsonObj, "contentStyle");
            // Only "316" sub entries are kept. A 316 entry with no "list" still yields a block
            // with an empty list.
            if ("316".equals(cartoonBlock.contentStyle)) {
                ArrayList<HomeMetaData> metaArray = new ArrayList<HomeMetaData>();//metadata数组
                JSONArray metaObjArray = getJSONArray(jsonObj, "list");
                if (metaObjArray != null && metaObjArray.length() != 0) {
                    for (int j = 0; j < metaObjArray.length(); j++) {
                        HomeMetaData metaData = HomeMetaData.parse(metaObjArray.getJSONObject(j), true);
                        // Items whose jump type at is not in gotoList are filtered out.
                        if (metaData != null && metaData.gotoList.contains(metaData.at)) {
                            metaArray.add(metaData);
                        }
                    }
                }
                cartoonBlock.list = metaArray;
                cartoonBlockList.add(cartoonBlock);
            }
        }
        block.cartoonBlock = cartoonBlockList;
        return cartoonBlockList;
    }

    /**
     * 根据频道类型 有的不一样
     */
    private HomeMetaData parserBlockForStar(JSONObject jsonObject) throws JSONException {
        // Built by hand rather than through HomeMetaData.parse, so it never returns null and reads
        // only cmsid, at, nameCn, leId and one picture.
        HomeMetaData homeMetaData = new HomeMetaData();
        homeMetaData.cmsid = getString(jsonObject, "cmsid");
        homeMetaData.at = getInt(jsonObject, "at");
        homeMetaData.nameCn = getString(jsonObject, "nameCn");
        if (has(jsonObject, "leId"))
            homeMetaData.leId = getString(jsonObject, "leId");
        if (has(jsonObject, "picList")) {
            JSONObject picList = getJSONObject(jsonObject, "picList");
            // The 300x300 picture wins; 400x300 is used only when 300x300 is absent or empty, and
            // it fills pic400_300 instead of pic300_300.
            if (picList.has("300x300") && !TextUtils.isEmpty(getString(picList, "300x300"))) {
                homeMetaData.mobilePic = getString(picList, "300x300");
                homeMetaData.pic300_300 = homeMetaData.mobilePic;
            } else if (picList.has("400x300") && !TextUtils.isEmpty(getString(picList, "400x300")) && TextUtils.isEmpty(homeMetaData.mobilePic)){
                homeMetaData.mobilePic = getString(picList, "400x300");
                homeMetaData.pic400_300 = homeMetaData.mobilePic;
            }
        }
        return homeMetaData;

    }

    /**
     * Returns an empty list, never null, when no entry qualifies; the caller checks emptiness to
     * set the tab index.
     */
    private ArrayList<ChannelNavigation> parserChannelNavigation(JSONArray navigation) throws JSONException {
        ArrayList<ChannelNavigation> tabs = new ArrayList<ChannelNavigation>();
        // Created only to read its gotoList, the set of jump types that a tab may use.
        HomeMetaData homeMetaData = new HomeMetaData();
        for (int index = 0; index < navigation.length(); index++) {
            JSONObject data = getJSONObject(navigation, index);
            if (data == null)
                continue;
            int at = getInt(data, "at");
            if (!homeMetaData.gotoList.contains(at))
                continue;
            ChannelNavigation tab = new ChannelNavigation();
            tab.cid = getInt(data, "cid");
            tab.nameCn = getString(data, "nameCn");
            tab.pageid = getString(data, "pageid");
            tab.webViewUrl = getString(data, "webViewUrl");
            tab.at = at;
            tab.skippage = getInt(data, "skipPage");
            tab.subTitle = getInt(data, "subTitle");
            if (data.has("mobilePic"))
                tab.mobilePic = getString(data, "mobilePic");
            // Tabs with at 47 are kept only when the LZX preference is enabled.
            if (PreferencesManager.getInstance().getLZXEnable() || tab.at != 47) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    @Override
    public ChannelHomeBean parse(JSONObject jsonObject) throws Exception {
        // The only null return. The VIP flag lets parsing run without page-card data.
        if (!mIsVipChannel && pageCardList == null) return null;
        ChannelHomeBean channelHomeBean = new ChannelHomeBean();
        // focus 板块
        if (has(jsonObject, FOCUS)) {
            JSONArray focusArray = getJSONArray(jsonObject, FOCUS);
            // focus is assigned only when at least one entry exists in the array; a 280 block
            // below may append more items.
            if (focusArray != null && focusArray.length() > 0) {
                ArrayList<HomeMetaData> focus = new ArrayList<HomeMetaData>();
                for (int index = 0; index < focusArray.length(); index++) {
                    JSONObject metaData = getJSONObject(focusArray, index);
                    if (metaData == null)
                        continue;
                    HomeMetaData data = HomeMetaData.parse(metaData, true);
                    if (data != null)
                        focus.add(data);
                }
                channelHomeBean.focus = focus;
            }
        }
        // 栏目 楼层list
        if (!has(jsonObject, BLOCK))
            return channelHomeBean;
        JSONArray blocks = getJSONArray(jsonObject, BLOCK);
        if (blocks == null || blocks.length() == 0)
            return channelHomeBean;
        ArrayList<HomeBlock> blocklist = new ArrayList<HomeBlock>();// 楼层list
        // Both counters span the whole block loop, not a single block.
        int adPosition = 0;
        int focusVideoNum = 0;
        for (int index = 0; index < blocks.length(); index++) {
            JSONObject block = getJSONObject(blocks, index);
            if (block == null)
                continue;
            HomeBlock data = new HomeBlock();
            // 楼层 block中的对象
            data.blockname = getString(block, "blockname");
            data.blocknamePic = getString(block, "blocknamePic");
            data.cid = getString(block, "cid");
            // metas can be null; the loops below then parse no items.
            JSONArray metas = getJSONArray(block, "list");
            data.area = getString(block, "area");
            data.bucket = getString(block, "bucket");
            data.type = getString(block, "type");
            data.date = getString(block, "date");
            data.isPage = getString(block, "isPage");
            data.cms_num = getString(block, "cms_num");
            data.reid = getString(block, "reid");
            data.pageid = getString(block, "pageid");
            data.contentStyle = getString(block, "contentStyle");
            // optInt gives -1 when "contentSubName" is missing, so only an explicit 1 turns on the
            // row-flagging below.
            data.subContentStyle = block.optInt("contentSubName", -1);
            data.redirectCid = getString(block, "redirectCid");
            data.num = getInt(block, "num");
            data.weekDate = getInt(block, "weekDate");
            // redField is set (possibly to an empty list) only when the key exists; the keep rule
            // for contentType 5 later depends on it being non-empty.
            if (has(block, "redField")) {
                ArrayList<RedField> redFieldList = new ArrayList<RedField>();
                JSONArray redFieldArray = getJSONArray(block, "redField");
                if (redFieldArray != null && redFieldArray.length() > 0) {
                    for (int i = 0; i < redFieldArray.length(); i++) {
                        RedField redField = new RedField();
                        JSONObject redFieldObjects = getJSONObject(redFieldArray, i);
                        redField.redFieldTypeList = getString(redFieldObjects, "redFieldTypeList");
                        redField.redFieldDetailList = getString(redFieldObjects, "redFieldDetailList");
                        redFieldList.add(redField);
                    }
                }
                data.redField = redFieldList;
            }
            // The redirect fields must be filled before any isShowMoreIcon call below, since that
            // method reads them.
            data.redirectPageId = getString(block, "redirectPageId");
            data.redirectType = getString(block, "redirectType");
            data.redirectUrl = getString(block, "redirectUrl");
            data.redirectVideoType = getString(block, "redirectVideoType");
            data.fragId = getString(block, "fragId");
            data.contentType = getInt(block, "contentType");
            data.contentId = getString(block, "contentId");
            // In VIP mode every block is added unchanged. Its list entries become filter beans;
            // JSONObject.getString throws when a key is missing, which aborts the whole parse.
            if (mIsVipChannel) {//vip只需要填充有没有二级筛选菜单,
                List<VipChannelFilterBean> vipChannelFilterBeen = new ArrayList<VipChannelFilterBean>();
                for (int i = 0; metas != null && i < metas.length(); i++) {
                    JSONObject parseObject = getJSONObject(metas, i);
                    if (parseObject == null) continue;
                    VipChannelFilterBean vipChannelFilterBean = new VipChannelFilterBean();
                    vipChannelFilterBean.name = parseObject.getString("nameCn");
                    vipChannelFilterBean.cmsid = parseObject.getString("cmsid");
                    vipChannelFilterBean.mobilePic = parseObject.getString("mobilePic");
                    channelHomeBean.vipChannelFilter.add(vipChannelFilterBean);
                }
                blocklist.add(data);
            } else {

                // Third-party ad blocks take the next ad slot: the first becomes 0, the next 1,
                // and so on. The counter is shared with envelope blocks.
                if ("113".equals(data.contentStyle)) {
                    data.adPosition = adPosition++;
                    // 包含三方广告
                    channelHomeBean.mHadAd = true;
                    blocklist.add(data);
                    continue;
                }
                if (data.contentType == 15) {// 信封样式数据
                    // With the preference off, envelope blocks are dropped before taking an ad
                    // slot, so later ad positions do not skip a number.
                    if (!PreferencesManager.getInstance().getMelraTiaEnable())
                        continue;
                    data.adPosition = adPosition++;
                    channelHomeBean.mHadAd = true;
                    blocklist.add(data);
                    continue;
                }
                // Outside the isLeading configuration, style 323 is forced to redirect type 4,
                // which isShowMoreIcon would also accept, and hasMore is set directly.
                if ( "323".equals(data.contentStyle)&&!LetvConfig.isLeading()) {
                    ArrayList<HomeMetaData> homeMetaDatas = new ArrayList<HomeMetaData>();
                    for (int i = 0; metas != null && i < metas.length(); i++) {
                        JSONObject parseObject = getJSONObject(metas, i);
                        if (parseObject == null) continue;
                        HomeMetaData meta = HomeMetaData.parse(parseObject, true);
                        if (meta != null) {
                            homeMetaDatas.add(meta);
                        }
                    }
                    data.redirectType = "4";
                    data.hasMore = true;
                    data.list = homeMetaDatas;
                    blocklist.add(data);
                    continue;
                }
                if (BlockStyleUtils.isStyle437To482(data.contentStyle)) {

                    ArrayList<HomeMetaData> datas = new ArrayList<HomeMetaData>();
                    for (int i = 0; metas != null && i < metas.length(); i++) {
                        JSONObject parseObject = getJSONObject(metas, i);
                        if (parseObject == null) continue;
                        HomeMetaData meta = HomeMetaData.parse(parseObject, true);
                        if (meta != null) {
                            // For styles 437 and 438 with subContentStyle 1, only the first three
                            // parsed items are flagged. With five items, items 0 to 2 get the
                            // flag.
                            if ((TextUtils.equals("437", data.contentStyle) || TextUtils.equals("438", data.contentStyle)) && data.subContentStyle == 1 && datas.size() < 3) {//默认显示3行。
                                meta.subContentStyle = 1;
                            }
                            datas.add(meta);
                        }
                    }

                    data.sub_block = jsonSubBlock(block); // 获取子block
                    // Must follow the sub-block parse and use the redirect fields read earlier.
                    data.hasMore = isShowMoreIcon(data) ;
                    data.list = datas;
                    blocklist.add(data);
                    continue;
                }

                if (TextUtils.equals("691", data.contentStyle)) {

                    ArrayList<HomeMetaData> datas = new ArrayList<HomeMetaData>();
                    for (int i = 0; metas != null && i < metas.length(); i++) {
                        JSONObject parseObject = getJSONObject(metas, i);
                        if (parseObject == null) continue;
                        HomeMetaData meta = HomeMetaData.parse(parseObject, true);
                        if (meta != null) {
                            datas.add(meta);
                        }
                    }

                    data.sub_block = jsonSubBlock(block); // 获取子block
                    data.hasMore = isShowMoreIcon(data) ;
                    data.list = datas;
                    blocklist.add(data);
                    continue;
                }

                // Only the first item that parses becomes vipYunYingTag; the block itself never
                // enters the block list.
                if (TextUtils.equals("689", data.contentStyle)) {// 运营角标
                    ArrayList<HomeMetaData> datas = new ArrayList<HomeMetaData>();
                    for (int i = 0; metas != null && i < metas.length(); i++) {
                        JSONObject parseObject = getJSONObject(metas, i);
                        if (parseObject == null) continue;
                        HomeMetaData meta = HomeMetaData.parse(parseObject, true);
                        if (meta != null) {
                            channelHomeBean.vipYunYingTag = meta;
                            break;
                        }
                    }
                    continue;
                }

                // Ranking blocks skip untitled rankings and rankings with no parsed items. If none
                // remain, the whole block is dropped. A ranking without a "list" array has no
                // parsed items.
                if (BlockStyleUtils.isStyle571Or572(data.contentStyle)) { // 视频榜单
                    JSONArray rankingList = getJSONArray(block, "rankingList");
                    // A ranking block without "rankingList" is dropped entirely.
                    if (rankingList == null) continue;
                    for (int i = 0; i < rankingList.length(); i++) {
                        JSONObject jb = getJSONObject(rankingList, i);
                        if (jb == null) continue;
                        RankingBlock rankingBlock = new RankingBlock();

                        String title = jb.optString("title");
                        rankingBlock.title = title;
                        if (TextUtils.isEmpty(title)) continue;
                        JSONArray rankingMetaDatas = getJSONArray(jb, "list");
                        ArrayList<HomeMetaData> datas = new ArrayList<>();
                        HomeMetaData meta;
                        for (int j = 0; rankingMetaDatas != null && j < rankingMetaDatas.length(); j++) {
                            JSONObject parseObject = getJSONObject(rankingMetaDatas, j);
                            if (parseObject == null) continue;
                            meta = HomeMetaData.parse(parseObject, true);
                            if (meta != null) {
                                // datas is new for each ranking, so the first three items of each
                                // ranking are flagged, not three in total.
                                if (data.subContentStyle == 1 && datas.size() < 3) {//默认显示3行。
                                    meta.subContentStyle = 1;
                                }
                                datas.add(meta);
                            }
                        }
                        if (BaseTypeUtils.isListEmpty(datas)) continue;
                        rankingBlock.list = datas;
                        data.rankingList.add(rankingBlock);
                    }

                    if (BaseTypeUtils.isListEmpty(data.rankingList)) continue;

                    data.sub_block = jsonSubBlock(block); // 获取子block
                    data.hasMore = isShowMoreIcon(data) ;
                    blocklist.add(data);
                    continue;
                }

                if ("316".equals(data.contentStyle)) {
                    //专辑卡片
                    JSONArray cartoonBlockArray = getJSONArray(block, "sub_block");
                    parseCartoonCard(cartoonBlockArray, data);
                    data.sub_block = jsonSubBlock(block); // 获取子block
                    data.hasMore = isShowMoreIcon(data) ;
                    blocklist.add(data);
                    continue;
                }

                // Blocks with contentType 14 are added as they are, with no item parsing and no
                // hasMore.
                if (data.contentType == 14) {
                    blocklist.add(data);
                    continue;
                }

                // Style 337 is dropped when segment video is off or under isNewLeading; otherwise
                // it falls through to the general path.
                if ("337".equals(data.contentStyle)) {
                    if (!PreferencesManager.getInstance().getSegmentVideoEnable() || LetvConfig.isNewLeading())
                        continue;
                }

                // General path: every block that reaches here gets its sub blocks, then a
                // style-specific list parse, cleanup and a whitelist check.
                data.sub_block = jsonSubBlock(block); // 获取子block
                if (metas != null && metas.length() > 0) {
                    // Search words go to channelHomeBean.searchWords; the block itself is later
                    // skipped, so it never appears in the block list.
                    if ("14".equals(data.contentStyle)) {// 搜索框
                        ArrayList<String> words = new ArrayList<String>();
                        for (int idx = 0; idx < metas.length(); idx++) {
                            JSONObject search = getJSONObject(metas, idx);
                            if (search == null)
                                continue;
                            words.add(getString(search, "nameCn"));
                        }
                        channelHomeBean.searchWords = words;
                    } else if ("63".equals(data.contentStyle) || "687".equals(data.contentStyle)) {// 导航
                        ArrayList<ChannelNavigation> tabs = parserChannelNavigation(metas);
                        data.tabsNavigation = tabs;
                        if (!BaseTypeUtils.isListEmpty(tabs)) {
                            // 部分频道有不同的定位
                            channelHomeBean.tabIndex = index - focusVideoNum; // tab位于特殊tab后面
                        }
                    } else {
                        ArrayList<HomeMetaData> datas = new ArrayList<HomeMetaData>();
                        HomeMetaData metaAction;
                        for (int idx = 0; idx < metas.length(); idx++) {
                            JSONObject parseObject = getJSONObject(metas, idx);
                            if (parseObject == null) continue;
                            // Star-station styles 76 and 77 use the hand-built parser, so every
                            // entry yields an item.
                            if ("77".equals(data.contentStyle) || "76".equals(data.contentStyle)) {// 星光站
                                metaAction = parserBlockForStar(parseObject);
                                datas.add(metaAction);
                            } else if (TextUtils.equals(data.contentStyle, "280")) {
                                // Incremented for every item examined, kept or not. If the first
                                // item is rejected and the second accepted, the count rises by 2
                                // before the break.
                                focusVideoNum++;
                                metaAction = HomeMetaData.parse(parseObject, true);
                                // Only the first item with an allowed jump type is kept as the
                                // focus video; the break stops the scan.
                                if (metaAction != null && metaAction.gotoList.contains(metaAction.at)) {
                                    channelHomeBean.hasFocusVideo = true;
                                    metaAction.isVideo = true;
                                    datas.add(metaAction);
                                    break;
                                }
                            } else {

                                // A null result is still added here and removed by the cleanup
                                // loop below.
                                metaAction = HomeMetaData.parse(parseObject, true);
                                if (metaAction != null) {
                                    // For style 39 with subContentStyle 1, flagging stops once six
                                    // entries have been added; datas.size() counts every added
                                    // entry, including unflagged ones.
                                    if ((metaAction.gotoList.contains(metaAction.at) || !TextUtils.isEmpty(metaAction.posid)) && TextUtils.equals("39", data.contentStyle) && data.subContentStyle == 1 && datas.size() < 6 ) {
                                        metaAction.subContentStyle = 1;
                                    }
                                }
                                datas.add(metaAction);
                            }
                        }
                        data.list = datas;
                    }
                }

                // Cleanup uses the iterator so it can remove items during the walk. It drops nulls
                // and at 41 items, and drops at 47 items when LZX is disabled.
                if (!BaseTypeUtils.isListEmpty(data.list)){
                    Iterator<HomeMetaData> it = data.list.iterator();
                    while(it.hasNext()){
                        HomeMetaData homeMetaData =  it.next();
                        if(homeMetaData == null)
                            it.remove();
                        else {
                            if( homeMetaData.at == 41){
                                it.remove();
                            }
                            if(!PreferencesManager.getInstance().getLZXEnable())
                               if( homeMetaData.at == 47 ){
                                   it.remove();
                               }
                        }

                    }

                }

                // Marks that a live strip exists; a style 2 block is also kept later even with no
                // items.
                if ("2".equals(data.contentStyle)) {
                    channelHomeBean.isShowLiveBlock = true;
                }

                // Stored as the tip block even if the whitelist below leaves it out of the block
                // list.
                if ("221".equals(data.contentStyle) && !BaseTypeUtils.isListEmpty(data.list)) {
                    // 二级频道中开通VIP栏目的提示页
                    channelHomeBean.mVipPageBottomTipBlock = data;
                }
                if ("280".equals(data.contentStyle)) {
                    // Focus-video items join the top focus list instead of forming a block of
                    // their own.
                    channelHomeBean.focus.addAll(data.list);// 也添加到focus中
                } else {
                    // 栏目块
                    if ("14".equals(data.contentStyle)) {// 搜索框
                        continue;
                    } else if ("47".equals(data.contentStyle) || "6".equals(data.contentStyle)
                            || "63".equals(data.contentStyle)
                            || "687".equals(data.contentStyle)
                            || "38".equals(data.contentStyle)
                            || "12".equals(data.contentStyle)
                            || "58".equals(data.contentStyle)
                            || "59".equals(data.contentStyle)
                            || "60".equals(data.contentStyle)
                            || "61".equals(data.contentStyle)
                            || "13".equals(data.contentStyle)
                            || "2".equals(data.contentStyle)//直播条
                            || "123".equals(data.contentStyle)
                            || "15".equals(data.contentStyle)// 信封卡片
                            || "316".equals(data.contentStyle)//卡通专辑样式。
                            || BaseTypeUtils.isMapContainsKey(pageCardList.map,"card_"+data.contentStyle)
                            ) {
                        // Blocks with no items are dropped, except styles 63, 687, 15 and 2, and
                        // contentType 5 blocks that carry red fields.
                        if (BaseTypeUtils.isListEmpty(data.list) && !"63".equals(data.contentStyle) &&
                                !"687".equals(data.contentStyle) && !"15".equals(data.contentStyle) && !"2".equals(data.contentStyle) && !(data.contentType == 5 && !BaseTypeUtils.isListEmpty(data.redField)))
                            continue;
                        // Both a valid redirect and a "title_more" group entry for
                        // "card_"+contentStyle are required. For example, "card_39" mapped to
                        // another value gives no icon.
                        data.hasMore = isShowMoreIcon(data) && TextUtils.equals(BaseTypeUtils.getElementFromMap(pageCardList.groupMap,"card_"+data.contentStyle),"title_more");
                        blocklist.add(data);

                    } else {
                        // Styles that are neither whitelisted nor present in pageCardList.map are
                        // dropped.
                        continue;
                    }
                }
            }
        }
        // Kept blocks stay in their JSON order.
        channelHomeBean.block = blocklist;
        return channelHomeBean;
    }

}
