/*
 * Turns the album detail response JSON into one AlbumCardList, filled section by section. parse
 * creates a new result object and keeps it in the mAlbumCardList field, then calls a chain of
 * private helpers. Each helper reads one top-level key, returns quietly when that key is absent,
 * and otherwise fills its card's style, title, row count and item list. parseIntro runs early
 * because it decides whether the page is an album or a topic, and that decision selects how the
 * episode list is read. The current page in currPage and the cid given through setCid live on the
 * parser itself, so setCid has to be called before parse.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.CollectionListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.RedPacketBean;
import com.letv.core.bean.ShortVideoBean;
import com.letv.core.bean.TopicIntroBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VipBannerInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.BeanBuilder;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版本专辑详情页解析器
 */
public class AlbumCardParser extends LetvMobileParser<AlbumCardList> {

    /**
     * Number of episodes per page tab in TV and movie lists. It sets both the page count and the
     * generated tab titles; for example, 120 episodes give 3 tabs.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Zero-based index of the page the server sent. The episode-list helpers write it and
     * parseVideoInfo reads it later. parse never resets it, so a response without an episode list
     * leaves the value from the previous call.
     */
    private int currPage;
    /**
     * Result being built. parse replaces it at the start of each call so that every helper can
     * write into it without passing it around.
     */
    private AlbumCardList mAlbumCardList;
    /**
     * Fallback category id from setCid. parseIntro uses it when the intro's desc object has no
     * "cid" key.
     */
    private int mCid;

    /**
     * Builds the whole result in a fixed order. Album info, intro and full-version recommendations
     * come first, then the episode list chosen by mIsAlbum, then every other card. An exception
     * thrown by a helper that declares one, or by a bean parser, leaves parse without returning a
     * result.
     */
    @Override
    protected AlbumCardList parse(JSONObject element) throws Exception {
        mAlbumCardList = new AlbumCardList();
        parseAlbumInfo(element);
        parseIntro(element);
        parseFullVersion(element);
        // mIsAlbum is only ever set to false, by parseIntro, which has already run at this point.
        // The album branch therefore applies unless ztList carried a videoList or an albumList.
        if (mAlbumCardList.mIsAlbum) {// 专辑解析
            JSONObject videoListJson = element.optJSONObject("videoList");
            if (!isNull(videoListJson)) {
                mAlbumCardList.videoList.style = videoListJson.optInt("style");
                String defaultCardStyle;
                // Maps the list style to a default card style: 1 to "125", 2 to "128", 3 to "126",
                // anything else to an empty string. The default is used only when the server's own
                // "nStyle" is not a legal card style.
                switch (mAlbumCardList.videoList.style) {
                    case 1:
                        defaultCardStyle = "125";
                        break;
                    case 2:
                        defaultCardStyle = "128";
                        break;
                    case 3:
                        defaultCardStyle = "126";
                        break;
                    default:
                        defaultCardStyle = "";
                        break;
                }
                mAlbumCardList.videoList.cardStyle = optLegalCardStyle(videoListJson, defaultCardStyle);
                mAlbumCardList.videoList.cardTitle = videoListJson.optString("title");
                mAlbumCardList.videoList.cardRows = videoListJson.optInt("rows");
                // The episode data sits one level deeper, under "videoList" inside the outer
                // "videoList". The clips sit next to it under "fragments". Without the inner
                // object, neither episodes nor clips are read.
                JSONObject videoListJonArray = videoListJson.optJSONObject("videoList");
                JSONObject fragmentsJonArray = videoListJson.optJSONObject("fragments");
                if (!isNull(videoListJonArray)) {
                    parseVideoList(videoListJonArray, fragmentsJonArray);
                }
            }
        } else {// 作品解析
            // In the topic branch the list comes from ztList.videoList. parseIntro has already
            // used this same object to switch mIsAlbum off.
            JSONObject ztList = element.optJSONObject("ztList");
            if (!isNull(ztList)) {
                JSONObject videoListJonArray = ztList.optJSONObject("videoList");
                if (!isNull(videoListJonArray)) {
                    mAlbumCardList.videoList.style = videoListJonArray.optInt("style");
                    // In a topic, style 1 always uses card "130" and ignores "nStyle". Other
                    // styles still accept a legal "nStyle" and fall back to "130".
                    if (mAlbumCardList.videoList.style == 1) {
                        mAlbumCardList.videoList.cardStyle = "130";
                    } else {
                        mAlbumCardList.videoList.cardStyle = optLegalCardStyle(videoListJonArray, "130");
                    }
                    mAlbumCardList.videoList.cardTitle = videoListJonArray.optString("title");
                    mAlbumCardList.videoList.cardRows = videoListJonArray.optInt("rows");
                    // A topic list has no clips, so null is passed and parseVideoList skips its
                    // fragment section.
                    parseVideoList(videoListJonArray, null);
                }
            }
        }
        parseTitleBar(element);
        parseOuter(element);
        parseRelate(element);
        parseYourLikeData(element);
        parseMusicOriginal(element);
        parseStar(element);
        parseVideoRelate(element);
        parseadRecommendList(element);
        parseCmsOperate(element);
        // Must run after the episode-list parsing above, because it stamps the single video with
        // the currPage that parsing just set.
        parseVideoInfo(element);
        parseRedPacket(element);
        parseCardOrder(element);
        parsePageConfig(element);
        parseLeadingOriginAlbum(element);
        parseLeadingFollowAlbum(element);
        parseUpgcList(element);
        parserVipBanner(element);
        parseShanYinList(element);
        parseYunYing(element);
        parseCollection(element);
        parserZhangYueCard(element);
        parseShortVideoCard(element);
        parseBlackGlodStype(element);
        return mAlbumCardList;
    }

    /**
     * Copies the "blockGoldStyle" string as is; a missing key gives an empty string.
     */
    private void parseBlackGlodStype(JSONObject element){
        mAlbumCardList.blockGoldStyle = element.optString("blockGoldStyle");
    }

    /**
     * The server names this key "videoSort". It is stored as the card order string without being
     * interpreted.
     */
    private void parseCardOrder(JSONObject element) {
        mAlbumCardList.cardOrder = element.optString("videoSort");
    }

    private void parsePageConfig(JSONObject element) {
        mAlbumCardList.pageConfig = element.optString("pageConfig");
    }

    /**
     * Leaves albumInfo untouched when the key is missing. Otherwise the object is handed to
     * AlbumInfo.parse.
     */
    private void parseAlbumInfo(JSONObject element) {
        JSONObject albumInfo = element.optJSONObject("albumInfo");
        if (isNull(albumInfo)) {
            return;
        }
        mAlbumCardList.albumInfo = AlbumInfo.parse(albumInfo);
    }

    /**
     * Both the normal and the VIP operation lists come from the same "cmsOperate" object and are
     * read by the same routine under different keys.
     */
    private void parseCmsOperate(JSONObject element) {
        JSONObject cmsOperate = element.optJSONObject("cmsOperate");
        if (isNull(cmsOperate)) {
            return;
        }
        parseCmsOperateList(mAlbumCardList.cmsOperateList, cmsOperate, "cmsOperateList");
        parseCmsOperateList(mAlbumCardList.cmsVipOperateList, cmsOperate, "cmsVipOperateList");
    }

    /**
     * Appends one card per array entry to the list passed in. Each card gets its block name, rows
     * and style (default "136"), and its videos come from the entry's "list" array.
     */
    private void parseCmsOperateList(AlbumCardList.CardArrayList<AlbumCardList.CmsOperateCardBean> cmsOperateList, JSONObject cmsOperate, String key) {
        JSONArray cmsOperateListJson = cmsOperate.optJSONArray(key);
        if (isNull(cmsOperateListJson)) {
            return;
        }
        int count = cmsOperateListJson.length();
        for (int index = 0; index < count; index++) {
            JSONObject cmsOperateJson = cmsOperateListJson.optJSONObject(index);
            if (isNull(cmsOperateJson)) {
                continue;
            }

            AlbumCardList.CmsOperateCardBean cmsOperateCardBean = new AlbumCardList.CmsOperateCardBean();
            cmsOperateCardBean.blockName = cmsOperateJson.optString("blockname");
            cmsOperateCardBean.cardRows = cmsOperateJson.optInt("rows");
            cmsOperateCardBean.cardStyle = optLegalCardStyle(cmsOperateJson, "136");

            // An entry with no "list" array is dropped before it is added, so every card kept has
            // a video list. That list can still end up empty if all its items are null or parse to
            // null.
            JSONArray cmsVideoListJson = cmsOperateJson.optJSONArray("list");
            if (isNull(cmsVideoListJson)) {
                continue;
            }

            // The card is added before its videos are filled in. Items are added to the same
            // object, so they still show up in the list.
            cmsOperateList.add(cmsOperateCardBean);
            int cmsVideoCount = cmsVideoListJson.length();
            for (int j = 0; j < cmsVideoCount; j++) { // 遍历list
                JSONObject cmsVideoJson = cmsVideoListJson.optJSONObject(j);
                if (isNull(cmsVideoJson)) {
                    continue;
                }
                HomeMetaData homeMetaData = HomeMetaData.parse(cmsVideoJson);
                if (homeMetaData != null) {
                    cmsOperateCardBean.videoList.add(homeMetaData);
                }
            }
        }
    }

    /**
     * Builds a fresh collection card with default style "609" and one tab for each album group.
     * The card is assigned even when no group survives, as long as "albumList" exists.
     */
    private void parseCollection(JSONObject element) {
        JSONObject albumCollectionJson = element.optJSONObject("albumCollection");
        if (isNull(albumCollectionJson)) {
            return;
        }
        JSONArray albumListJson = albumCollectionJson.optJSONArray("albumList");
        if (isNull(albumListJson)) {
            return;
        }
        AlbumCardList.CardArrayList<CollectionListBean> collectionList = new AlbumCardList.CardArrayList<>();
        collectionList.cardStyle = optLegalCardStyle(albumCollectionJson, "609");
        collectionList.cardTitle = albumCollectionJson.optString("title");
        collectionList.cardRows = albumCollectionJson.optInt("rows");
        for (int i = 0, size = albumListJson.length(); i < size; i++) {
            JSONObject collectionListJson = albumListJson.optJSONObject(i);
            if (isNull(collectionListJson)) {
                continue;
            }
            CollectionListBean collection = new CollectionListBean();
            collection.title = collectionListJson.optString("title");
            // The tab title is cut to its first 6 chars. For example, "ABCDEFGH" becomes "ABCDEF",
            // while titles of 6 chars or fewer stay whole.
            String carouselTitlets = collectionListJson.optString("title");
            if (!TextUtils.isEmpty(carouselTitlets) && carouselTitlets.length() > 6) {
                collection.title = carouselTitlets.substring(0, 6);
            } else {
                collection.title = carouselTitlets;
            }

            // 内容类型默认为222
            collection.style = collectionListJson.optString("contentStyle", "222");
            JSONArray collectionArrayJson = collectionListJson.optJSONArray("list");
            if (isNull(collectionArrayJson)) {
                continue;
            }
            for (int j = 0, length = collectionArrayJson.length(); j < length; j++) {
                JSONObject collectionsJson = collectionArrayJson.optJSONObject(j);
                if (isNull(collectionsJson)) {
                    continue;
                }
                CollectionListBean.CollectionBean cell = new CollectionListBean.CollectionBean();
                JSONObject picObj = collectionsJson.optJSONObject("picList");
                // Only the 16:9 picture is taken from "picList". Without that object, pic169 keeps
                // its default.
                if (picObj != null && !JSONObject.NULL.equals(picObj)) {
                    cell.pic169 = picObj.optString("pic169");
                }
                cell.pid = collectionsJson.optString("pid");
                cell.pay = collectionsJson.optInt("pay");
                cell.nameCn = collectionsJson.optString("nameCn");
                cell.subTitle = collectionsJson.optString("subTitle");
                cell.subCategory = collectionsJson.optString("subCategory");
                cell.actor = collectionsJson.optString("actor");
                cell.starring = collectionsJson.optString("starring");
                collection.mList.add(cell);
            }
            // Groups whose "list" gave no cells are left out, so every tab in the result has
            // content.
            if (!BaseTypeUtils.isListEmpty(collection.mList)) {
                collectionList.add(collection);
            }
        }
        mAlbumCardList.collectionList = collectionList;
    }

    /**
     * The red packet shows only when the response has a non-zero "code" and a "package" object. A
     * code of 0, or a missing code (which optInt reads as 0), leaves redPacket unset.
     */
    private void parseRedPacket(JSONObject element) {
        JSONObject redpkt = element.optJSONObject("redPackage");

        if (isNull(redpkt)) {
            return;
        }

        if (redpkt.optInt("code") == 0) {
            return;
        }

        JSONObject redpktPackage = redpkt.optJSONObject("package");

        if (isNull(redpktPackage)) {
            return;
        }

        RedPacketBean redPacketBean = new RedPacketBean();
        redPacketBean.mobilePic = redpktPackage.optString("mobilePic");
        redPacketBean.title = redpktPackage.optString("title");
        redPacketBean.shorDesc = redpktPackage.optString("shorDesc");
        redPacketBean.limitNum = redpktPackage.optString("limitNum");
        redPacketBean.url = redpktPackage.optString("url");
        redPacketBean.skipUrl = redpktPackage.optString("skipUrl");
        redPacketBean.activeID = redpktPackage.optString("activeID");
        redPacketBean.leftButton = redpktPackage.optString("leftButton");
        redPacketBean.rightButton = redpktPackage.optString("rightButton");
        redPacketBean.subtitle = redpktPackage.optString("subtitle");
        redPacketBean.shareTitle = redpktPackage.optString("shareTitle");
        redPacketBean.shareDesc = redpktPackage.optString("shareDesc");
        redPacketBean.sharePic = redpktPackage.optString("sharePic");
        mAlbumCardList.redPacket = redPacketBean;

    }

    /**
     * Each object in recommend.recAlbumList becomes an AlbumInfo appended to fullVersionList, in
     * order. Null entries are skipped.
     */
    private void parseFullVersion(JSONObject element) {
        JSONObject recommendJsonArray = element.optJSONObject("recommend");
        if (isNull(recommendJsonArray)) {
            return;
        }
        JSONArray recAlbumListJson = recommendJsonArray.optJSONArray("recAlbumList");
        if (isNull(recAlbumListJson)) {
            return;
        }
        int count = recAlbumListJson.length();
        for (int index = 0; index < count; index++) {
            JSONObject json = recAlbumListJson.optJSONObject(index);
            if (isNull(json)) {
                continue;
            }
            AlbumInfo albumInfo = AlbumInfo.parse(json);
            mAlbumCardList.fullVersionList.add(albumInfo);
        }
    }

    /**
     * Reads one of two intro shapes. A topic intro comes from ztList.desc, and a regular intro
     * from intro.desc. This method also decides mIsAlbum, which parse reads right after it.
     */
    private void parseIntro(JSONObject element) throws JSONException {
        JSONObject ztList = element.optJSONObject("ztList");
        if (!isNull(ztList)) {
            JSONObject videoList = ztList.optJSONObject("videoList");
            JSONObject albumList = ztList.optJSONObject("albumList");
            // Having either a topic video list or a topic album list is what marks the page as a
            // topic rather than an album.
            if (!isNull(videoList) || !isNull(albumList)) {
                mAlbumCardList.mIsAlbum = false;
            }
            JSONObject descJson = ztList.optJSONObject("desc");
            // An empty object stands in for a missing desc. TopicIntroBean is then still built and
            // its title and rows are read as empty and 0.
            if (isNull(descJson)) {
                descJson = new JSONObject();
            }
            mAlbumCardList.intro = new TopicIntroBean(descJson);
            mAlbumCardList.intro.cardStyle = optLegalCardStyle(descJson, "103");
            mAlbumCardList.intro.cardTitle = descJson.optString("title");
            mAlbumCardList.intro.cardRows = descJson.optInt("rows");
            // Topic albums are gathered from albumList.data with default card style "116".
            if (!isNull(albumList)) {
                JSONArray json = albumList.optJSONArray("data");
                if (!isNull(json)) {
                    for (int i = 0, size = json.length(); i < size; i++) {
                        JSONObject item = json.optJSONObject(i);
                        if (isNull(item)) {
                            continue;
                        }
                        AlbumInfo bean = AlbumInfo.parse(item);
                        mAlbumCardList.topicAlbumList.add(bean);
                    }
                }
                mAlbumCardList.topicAlbumList.cardStyle = optLegalCardStyle(albumList, "116");
                mAlbumCardList.topicAlbumList.cardTitle = albumList.optString("title");
                mAlbumCardList.topicAlbumList.cardRows = albumList.optInt("rows");
            }
            // A topic stops here. When ztList existed but held neither list, the page stays an
            // album and the regular intro below may replace the TopicIntroBean.
            if (!mAlbumCardList.mIsAlbum) {
                return;
            }
        }

        JSONObject intro = element.optJSONObject("intro");
        if (isNull(intro)) {
            return;
        }
        JSONObject descJson = intro.optJSONObject("desc");
        if (isNull(descJson)) {
            return;
        }
        // The cid from desc wins. Otherwise mCid from setCid is used and written back into desc,
        // so the bean built from descJson sees the same cid.
        int cid = descJson.has("cid") ? descJson.optInt("cid") : mCid;
        if (!descJson.has("cid")) {
            descJson.put("cid", cid);
        }
        int varietyShow = descJson.has("varietyShow") ? descJson.optInt("varietyShow") : 0;
        int videoType = descJson.has("videoType") ? descJson.optInt("videoType") : 0;
        int isHomemade = descJson.has("isHomemade") ? descJson.optInt("isHomemade") : 0;
        // The intro bean type is chosen from four numbers. Each of varietyShow, videoType and
        // isHomemade counts as 0 when its key is absent.
        int introductionType = BaseIntroductionBean.toIntroductionType(cid, varietyShow, videoType, isHomemade);
        mAlbumCardList.intro = BeanBuilder.getBean(introductionType, descJson);
        // The like count and the user's "isup" flag (0 when absent) feed the quick bar, not the
        // intro bean.
        mAlbumCardList.quickBarBean.upNum = descJson.optLong("up");
        mAlbumCardList.quickBarBean.upClicked = descJson.optInt("isup", 0);
        // The intro card's style, title and rows are read from the outer "intro" object, not from
        // desc; the default style is "102".
        mAlbumCardList.intro.cardStyle = optLegalCardStyle(intro, "102");
        mAlbumCardList.intro.cardTitle = intro.optString("title");
        mAlbumCardList.intro.cardRows = intro.optInt("rows");
        JSONObject zancaiObj = element.optJSONObject("zanCai");
        if (isNull(zancaiObj)) {
            return;
        }
        JSONObject countObj = zancaiObj.optJSONObject("count");
        if (isNull(countObj)) {
            return;
        }
        // getInt throws JSONException when "up" is missing or not numeric. parseIntro declares
        // that exception and parse passes it on. "down" uses optInt and falls back to 0.
        mAlbumCardList.voteNumBean.up = countObj.getInt("up");
        mAlbumCardList.voteNumBean.down = countObj.optInt("down");
    }

    /**
     * Chooses the episode layout from videoList.style: 1 and 2 are paged TV or movie lists, 3 is a
     * variety list grouped by year. Any other style adds no episodes, but clips are still read.
     */
    private void parseVideoList(JSONObject element, JSONObject fragments) {
        switch (mAlbumCardList.videoList.style) {
            case 1:
            case 2:
                parseVideoListTvOrMovie(element);
                break;
            case 3:
                parseVideoListVariety(element);
                break;
        }
        // Clips use default card style "114" and are appended in array order to fragmentList.
        if (!isNull(fragments)) {
            mAlbumCardList.videoList.fragmentList.cardStyle = optLegalCardStyle(fragments, "114");
            mAlbumCardList.videoList.fragmentList.cardTitle = fragments.optString("title");
            mAlbumCardList.videoList.fragmentList.cardRows = fragments.optInt("rows");
            JSONArray dataJson = fragments.optJSONArray("data");
            if (isNull(dataJson)) {
                return;
            }
            for (int i = 0, size = dataJson.length(); i < size; i++) {
                JSONObject item = dataJson.optJSONObject(i);
                if (isNull(item)) {
                    continue;
                }
                VideoBean bean = VideoBean.parse(item);
                mAlbumCardList.videoList.fragmentList.add(bean);
            }
        }
    }

    /**
     * Treats each key of the object other than "varietyShow" as a year. Each year gets its own
     * list and its own tab, and all videos also go into the flat videoList.
     */
    private void parseVideoListVariety(JSONObject element) {
        mAlbumCardList.videoList.varietyShow = element.optInt("varietyShow");
        // Key order comes from the JSON object, and the later key set comes from
        // periodsVideoListMap. Tab order therefore follows whatever order that map keeps.
        Iterator<String> iter = element.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            JSONArray value = element.optJSONArray(key);
            if (TextUtils.isEmpty(key) || TextUtils.equals(key, "varietyShow")) {
                continue;
            }
            // An entry is created for every year key, even one whose array later gives no videos.
            // Such a year still counts toward pageSize and gets a tab.
            if (!mAlbumCardList.videoList.periodsVideoListMap.containsKey(key)) {
                mAlbumCardList.videoList.periodsVideoListMap.put(key, new ArrayList<VideoBean>());
            }
            for (int j = 0, videoCount = value.length(); j < videoCount; j++) {
                JSONObject item = value.optJSONObject(j);
                if (isNull(item)) {
                    continue;
                }
                VideoBean bean = VideoBean.parse(item);
                mAlbumCardList.videoList.periodsVideoListMap.get(key).add(bean);
                mAlbumCardList.videoList.videoList.add(bean);

            }
        }
        // Pages are numbered by position in the key set. Given keys "2019" and "2020", pages "0"
        // and "1" are created with tabs "2019" and "2020" plus the localized year suffix.
        Set<String> keySet = mAlbumCardList.videoList.periodsVideoListMap.keySet();
        mAlbumCardList.videoList.pageSize = keySet.size();
        int count = 0;
        for (String key : keySet) {
            List<VideoBean> value = mAlbumCardList.videoList.periodsVideoListMap.get(key);
            // currPage ends on the last year that has videos. If 2019 is empty and 2020 is not,
            // currPage becomes 1. If every year is empty, currPage keeps its old value.
            if (!BaseTypeUtils.isListEmpty(value)) {
                currPage = count;
                mAlbumCardList.videoList.currPage = count;
            }
            mAlbumCardList.videoList.videoListMap.put(String.valueOf(count), value);
            count++;
            mAlbumCardList.videoList.periodsYearList.add(key);
            String tabTitles = key + BaseApplication.getInstance().getResources().getString(R.string.year);
            mAlbumCardList.videoList.tabTitleList.add(tabTitles);
        }
    }

    /**
     * Fills a paged TV or movie list from one page of episodes. It works out page count and
     * current page, splits previews into two groups, creates one map entry per page and builds tab
     * titles.
     */
    private void parseVideoListTvOrMovie(JSONObject element) {
        // 电视剧和电影样式处理
        currPage = Math.max(element.optInt("pagenum", 1), 1) - 1;
        // "pagenum" is one-based. A value of 3 gives page 2, and a missing value, 0 or a negative
        // value gives page 0.
        mAlbumCardList.videoList.currPage = currPage;
        int totalNum = element.optInt("totalNum");
        mAlbumCardList.videoList.totalNum = totalNum;
        mAlbumCardList.videoList.episodeNum = element.optInt("episodeNum");
        // A single video needs a topic page with style 2. In the album branch this is never true,
        // because mIsAlbum is set there.
        boolean isSingleVideo = !mAlbumCardList.mIsAlbum && mAlbumCardList.videoList.style == 2;
        // Rounds up to whole pages. totalNum 120 gives (119+50)/50 = 3, 100 gives 2, 1 gives 1,
        // and 0 gives 0 pages.
        int pageSize = isSingleVideo ? 1 : (totalNum - 1 + PAGE_SIZE) / PAGE_SIZE;
        mAlbumCardList.videoList.pageSize = pageSize;
        JSONArray videoListJSONArray = element.optJSONArray("videoInfo");
        if (!isNull(videoListJSONArray)) {
            for (int i = 0, videoCount = videoListJSONArray.length(); i < videoCount; i++) {
                JSONObject item = videoListJSONArray.optJSONObject(i);
                if (isNull(item)) {
                    continue;
                }
                VideoBean bean = VideoBean.parse(item);
                // Every episode in this response belongs to the page the server reported, so each
                // one is stamped with currPage.
                bean.page = currPage;
                mAlbumCardList.videoList.videoList.add(bean);
            }
        }
        // 预览数据解析
        JSONArray previewListJson = element.optJSONArray("previewList");
        if (!isNull(previewListJson)) {
            for (int i = 0, videoCount = previewListJson.length(); i < videoCount; i++) {
                JSONObject item = previewListJson.optJSONObject(i);
                if (isNull(item)) {
                    continue;
                }
                VideoBean bean = VideoBean.parse(item);
                // The preview's episode string is turned into a number and compared with
                // episodeNum. Previews numbered above it go to bothPreviewList, and the rest are
                // marked noVipPreview. With episodeNum 10, episode "12" goes to bothPreviewList
                // and "8" is marked.
                int episodes = BaseTypeUtils.stoi(bean.episode);
                if (episodes > mAlbumCardList.videoList.episodeNum) {
                    mAlbumCardList.videoList.bothPreviewList.add(bean);
                } else {
                    bean.noVipPreview = true;
                    mAlbumCardList.videoList.noVipPreviewList.add(bean);
                }
            }
        }
        // The first non-VIP preview's episode string is looked up in the loaded episodes. The
        // first match becomes vipFirstVideo, and no match leaves it unset.
        if (!BaseTypeUtils.isListEmpty(mAlbumCardList.videoList.noVipPreviewList)) {
            String episodeNum = mAlbumCardList.videoList.noVipPreviewList.get(0).episode;
            for (VideoBean bean : mAlbumCardList.videoList.videoList) {
                if (bean.episode.equals(episodeNum)) {
                    mAlbumCardList.videoList.vipFirstVideo = bean;
                    break;
                }
            }
        }
        // The current page gets its own list object holding the loaded episodes. Every other page
        // gets an empty list, to be filled once it is fetched.
        List<VideoBean> videoList = new ArrayList<>();
        videoList.addAll(mAlbumCardList.videoList.videoList);

        Map<String, List<VideoBean>> videoListMap = mAlbumCardList.videoList.videoListMap;
        // Keys run from "0" to pageSize-1. With pageSize 3, currPage 1 and episodes loaded, "1"
        // holds them while "0" and "2" are empty. No entries are made when pageSize is 0.
        for (int i = 0; i < pageSize; i++) {
            if (!videoList.isEmpty() && currPage == i) {
                videoListMap.put(i + "", videoList);
            } else {
                videoListMap.put(i + "", new ArrayList<VideoBean>());
            }
        }
        // A single video gets one blank tab. Otherwise tab titles come from the server's
        // "pagenavi" strings when present, or are built from totalNum.
        if (!isSingleVideo) {
            JSONArray pageNaviJsonArray = element.optJSONArray("pagenavi");
            if (!isNull(pageNaviJsonArray)) {
                for (int j = 0; j < pageNaviJsonArray.length(); j++) {
                    mAlbumCardList.videoList.tabTitleList.add(pageNaviJsonArray.optString(j));
                }
            } else {
                // Builds full tabs plus one tail tab. totalNum 120 gives "1-50", "51-100",
                // "101-120". totalNum 101 gives "1-50", "51-100", "101". totalNum 0 gives no tabs.
                int pageSampleCount = totalNum / PAGE_SIZE;
                int pageLastSampleCount = totalNum % PAGE_SIZE;
                for (int j = 0; j < pageSampleCount; j++) {
                    String tabTitles = j * PAGE_SIZE + 1 + "-" + (j + 1) * PAGE_SIZE;
                    mAlbumCardList.videoList.tabTitleList.add(tabTitles);
                }
                if (pageLastSampleCount > 0) {
                    int value = pageSampleCount * PAGE_SIZE + 1;
                    String lastStr = value == totalNum ? totalNum + "" : value + "-" + totalNum;
                    mAlbumCardList.videoList.tabTitleList.add(lastStr);
                }
            }
        } else {
            mAlbumCardList.videoList.tabTitleList.add("");
        }
        mAlbumCardList.videoList.configPreview();//这边要做预览数据处理
    }

    /**
     * The standalone "videoInfo" object is the page's current video. It is stamped with currPage
     * so that it points at the same tab as the episode list.
     */
    private void parseVideoInfo(JSONObject element) {
        JSONObject item = element.optJSONObject("videoInfo");
        if (isNull(item)) {
            return;
        }
        mAlbumCardList.videoInfo = VideoBean.parse(item);
        mAlbumCardList.videoInfo.page = currPage;
    }

    /**
     * The music card uses default style "106". Each audio entry keeps its vid, name, singer, song
     * type and xiamiId, in array order.
     */
    private void parseMusicOriginal(JSONObject element) {
        JSONObject musicOriginal = element.optJSONObject("musicOriginal");
        if (isNull(musicOriginal)) {
            return;
        }
        mAlbumCardList.musicList.cardStyle = optLegalCardStyle(musicOriginal, "106");
        mAlbumCardList.musicList.cardTitle = musicOriginal.optString("title");
        mAlbumCardList.musicList.cardRows = musicOriginal.optInt("rows");
        JSONArray audioInfo = musicOriginal.optJSONArray("audioInfo");
        if (isNull(audioInfo)) {
            return;
        }
        for (int i = 0, size = audioInfo.length(); i < size; i++) {
            JSONObject item = audioInfo.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            AlbumCardList.MusicCardBean bean = new AlbumCardList.MusicCardBean();
            bean.vid = item.optInt("vid");
            bean.nameCn = item.optString("nameCn");
            bean.singerName = item.optString("singerName");
            bean.songType = item.optString("songType");
            bean.xiamiId = item.optString("xiamiId");
            mAlbumCardList.musicList.add(bean);

        }
    }

    /**
     * The original soundtrack card comes from "musicAlbum" with default style "269". Unlike the
     * music card, vid is kept here as a string.
     */
    private void parseLeadingOriginAlbum(JSONObject element) {
        JSONObject originAlbumJson = element.optJSONObject("musicAlbum");
        if (isNull(originAlbumJson)) {
            return;
        }
        mAlbumCardList.leadingOriginAlbumList.cardStyle = optLegalCardStyle(originAlbumJson, "269");
        mAlbumCardList.leadingOriginAlbumList.cardTitle = originAlbumJson.optString("title");
        mAlbumCardList.leadingOriginAlbumList.cardRows = originAlbumJson.optInt("rows");
        JSONArray audioInfo = originAlbumJson.optJSONArray("audioInfo");
        if (isNull(audioInfo)) {
            return;
        }
        for (int i = 0, size = audioInfo.length(); i < size; i++) {
            JSONObject item = audioInfo.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            AlbumCardList.LeadingAlbumBean bean = new AlbumCardList.LeadingAlbumBean();
            bean.vid = item.optString("vid");
            bean.nameCn = item.optString("nameCn");
            bean.singerName = item.optString("singerName");
            bean.songType = item.optString("songType");
            mAlbumCardList.leadingOriginAlbumList.add(bean);
        }
    }

    /**
     * The cast-follow card comes from "filmFollow" with default style "270". Its entries are read
     * from "filmFollowList".
     */
    private void parseLeadingFollowAlbum(JSONObject element) {
        JSONObject followAlbumJson = element.optJSONObject("filmFollow");
        if (isNull(followAlbumJson)) {
            return;
        }
        mAlbumCardList.leadingFollowAlbumList.cardStyle = optLegalCardStyle(followAlbumJson, "270");
        mAlbumCardList.leadingFollowAlbumList.cardTitle = followAlbumJson.optString("title");
        mAlbumCardList.leadingFollowAlbumList.cardRows = followAlbumJson.optInt("rows");
        JSONArray filmFollowList = followAlbumJson.optJSONArray("filmFollowList");
        if (isNull(filmFollowList)) {
            return;
        }
        for (int i = 0, size = filmFollowList.length(); i < size; i++) {
            JSONObject item = filmFollowList.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            AlbumCardList.LeadingFollowAlbumBean bean = new AlbumCardList.LeadingFollowAlbumBean();
            bean.tag_id = item.optString("tag_id");
            bean.icon = item.optString("icon");
            bean.name = item.optString("name");
            bean.lename = item.optString("lename");
            // The count is stored under the server key "followNum".
            bean.num = item.optInt("followNum");
            mAlbumCardList.leadingFollowAlbumList.add(bean);
        }
    }

    /**
     * The uploader card uses default style "317". Every user field, the fan and upload counts
     * included, is kept as a string.
     */
    private void parseUpgcList(JSONObject element) {
        JSONObject upgcListJson = element.optJSONObject("upgcList");
        if (isNull(upgcListJson)) {
            return;
        }
        mAlbumCardList.upgcList.cardStyle = optLegalCardStyle(upgcListJson, "317");
        mAlbumCardList.upgcList.cardTitle = upgcListJson.optString("title");
        mAlbumCardList.upgcList.cardRows = upgcListJson.optInt("rows");
        JSONArray upgcUserInfo = upgcListJson.optJSONArray("upgcUserInfo");
        if (isNull(upgcUserInfo)) {
            return;
        }
        for (int i = 0, size = upgcUserInfo.length(); i < size; i++) {
            JSONObject item = upgcUserInfo.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            AlbumCardList.UpgcBean bean = new AlbumCardList.UpgcBean();
            bean.userNickName = item.optString("userNickName");
            bean.userpicture = item.optString("userpicture");
            bean.description = item.optString("description");
            bean.fansnumber = item.optString("fansnumber");
            bean.uploadvideonum = item.optString("uploadvideonum");
            bean.userId = item.optString("userId");
            bean.sourceId = item.optString("sourceId");
            mAlbumCardList.upgcList.add(bean);
        }
    }

    /**
     * The related-video card uses default style "132". Its videos are nested two levels down,
     * under relateVideoList.videoInfo, and any missing level leaves the list empty.
     */
    private void parseVideoRelate(JSONObject element) {
        JSONObject otherVideoRelate = element.optJSONObject("otherVideoRelate");
        if (isNull(otherVideoRelate)) {
            return;
        }
        mAlbumCardList.videoRelateList.cardStyle = optLegalCardStyle(otherVideoRelate, "132");
        mAlbumCardList.videoRelateList.cardTitle = otherVideoRelate.optString("title");
        mAlbumCardList.videoRelateList.cardRows = otherVideoRelate.optInt("rows");
        JSONObject relateVideoList = otherVideoRelate.optJSONObject("relateVideoList");
        if (isNull(relateVideoList)) {
            return;
        }
        JSONArray videoInfos = relateVideoList.optJSONArray("videoInfo");
        if (isNull(videoInfos)) {
            return;
        }
        for (int i = 0, size = videoInfos.length(); i < size; i++) {
            JSONObject item = videoInfos.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            VideoBean videoBean = VideoBean.parse(item);
            mAlbumCardList.videoRelateList.add(videoBean);
        }
    }

    /**
     * Beyond the usual VideoBean fields, each "you may like" item copies five picture variants
     * read through getString. Keys such as "pic400*225" contain "*", while the bean field names
     * use "_".
     */
    private void parseYourLikeData(JSONObject element) {
        // 您可能喜欢
        JSONObject yourLike = element.optJSONObject("yourLike");
        if (isNull(yourLike)) {
            return;
        }
        mAlbumCardList.yourLikeList.cardStyle = optLegalCardStyle(yourLike, "108");
        mAlbumCardList.yourLikeList.cardTitle = yourLike.optString("title");
        mAlbumCardList.yourLikeList.cardRows = yourLike.optInt("rows");
        JSONArray array = yourLike.optJSONArray("list");
        if (isNull(array)) {
            return;
        }

        for (int i = 0, size = array.length(); i < size; i++) {
            JSONObject item = array.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            VideoBean bean = VideoBean.parse(item);
            bean.pic400_225 = getString(item, "pic400*225");
            bean.pic320_200 = getString(item, "pic320*200");
            bean.pic300_400 = getString(item, "pic300*400");
            bean.picHT = getString(item, "picHT");
            bean.picST = getString(item, "picST");
            mAlbumCardList.yourLikeList.add(bean);
        }
    }

    /**
     * Collects only ad slot descriptors (id, content type and content style). These come from an
     * "adRecommend" array nested inside the "adRecommend" object.
     */
    private void parseadRecommendList(JSONObject element) {
        // 广告推荐
        JSONObject adRecommend = element.optJSONObject("adRecommend");
        if (isNull(adRecommend)) {
            return;
        }
        JSONArray array = adRecommend.optJSONArray("adRecommend");
        if (isNull(array)) {
            return;
        }
        for (int i = 0, size = array.length(); i < size; i++) {
            AlbumCardList.AdRecommend recommend = new AlbumCardList.AdRecommend();
            JSONObject item = array.optJSONObject(i);
            recommend.adId = item.optString("adId");
            recommend.contentType = item.optString("contentType");
            recommend.contentStyle = item.optString("contentStyle");
            mAlbumCardList.adRecommendList.add(recommend);
        }

    }

    /**
     * Each star becomes one StarCardBean with default card style "109". Its video list is gathered
     * from the sibling "videoList" array in the same entry.
     */
    private void parseStar(JSONObject element) {
        JSONObject starRecommend = element.optJSONObject("starRecommend");
        if (isNull(starRecommend)) {
            return;
        }
        mAlbumCardList.starList.cardStyle = optLegalCardStyle(starRecommend, "109");
        mAlbumCardList.starList.cardTitle = starRecommend.optString("title");
        mAlbumCardList.starList.cardRows = starRecommend.optInt("rows");
        JSONArray recommendJSONArray = starRecommend.optJSONArray("starRecommend");
        if (isNull(recommendJSONArray)) {
            return;
        }
        for (int i = 0, size = recommendJSONArray.length(); i < size; i++) {
            JSONObject item = recommendJSONArray.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            // Entries without a "star" object are skipped whole, including their videos.
            JSONObject starJson = item.optJSONObject("star");
            if (isNull(starJson)) {
                continue;
            }
            AlbumCardList.StarCardBean bean = new AlbumCardList.StarCardBean();
            bean.leId = starJson.optString("leId");
            bean.leName = starJson.optString("leName");
            bean.postS1_11_300_300 = starJson.optString("postS1_11_300_300");
            bean.professional = starJson.optString("professional");
            bean.description = starJson.optString("description");
            // The star is added even when it has no "videoList", so a star card can come with an
            // empty list.
            mAlbumCardList.starList.add(bean);
            JSONArray starVideoListJsonArray = item.optJSONArray("videoList");

            if (isNull(starVideoListJsonArray)) {
                continue;
            }
            // Duplicates are tracked per star. The same video under two different stars is kept
            // for each of them.
            List<String> ids = new ArrayList<>();
            for (int j = 0, length = starVideoListJsonArray.length(); j < length; j++) {
                JSONObject starVideoInfoJson = starVideoListJsonArray.optJSONObject(j);
                if (isNull(starVideoInfoJson)) {
                    continue;
                }
                AlbumCardList.StarVideoBean starVideoBean = new AlbumCardList.StarVideoBean();
                starVideoBean.type = starVideoInfoJson.optInt("type");
                starVideoBean.vid = starVideoInfoJson.optLong("vid");
                starVideoBean.aid = starVideoInfoJson.optLong("aid");
                starVideoBean.name = starVideoInfoJson.optString("name");
                starVideoBean.category = starVideoInfoJson.optInt("category");
                starVideoBean.categoryName = starVideoInfoJson.optString("categoryName");
                // 按 vid-aid 去重
                String key = starVideoBean.vid + "-" + starVideoBean.aid;
                // With vid 12 and aid 0 the key is "12-0". A second entry with the same pair is
                // dropped, and the first one keeps its place.
                if (!ids.contains(key)) {
                    bean.list.add(starVideoBean);
                    ids.add(key);
                }
            }
        }
    }

    /**
     * The uploader title bar sits under titleBar.titleBar. Missing user fields become empty
     * strings.
     */
    private void parseTitleBar(JSONObject element) throws JSONException {
        JSONObject titlebarJson = element.optJSONObject("titleBar");
        if (isNull(titlebarJson)) {
            return;
        }
        JSONObject titlebar = titlebarJson.optJSONObject("titleBar");
        if (isNull(titlebar)) {
            return;
        }
        mAlbumCardList.titleBarInfoBean.user_id = titlebar.optString("userId");
        mAlbumCardList.titleBarInfoBean.user_name = titlebar.optString("userName");
        mAlbumCardList.titleBarInfoBean.user_picture = titlebar.optString("userPicture");
        int isFollow = titlebar.optInt("isFollow", 0);
        // Any non-zero "isFollow" counts as followed, and a missing value counts as not followed.
        mAlbumCardList.titleBarInfoBean.isFollow = isFollow != 0;
    }

    /**
     * Reads transList.list into yunYingList with default style "518", taking the title from
     * "blockname". Items whose HomeMetaData parse throws are printed and skipped.
     */
    private void parseYunYingList(JSONObject element) {
        JSONObject yunYingListJsonArray = element.optJSONObject("transList");
        if (isNull(yunYingListJsonArray)) {
            return;
        }
        mAlbumCardList.yunYingList.cardStyle = optLegalCardStyle(yunYingListJsonArray, "518");
        mAlbumCardList.yunYingList.cardTitle = yunYingListJsonArray.optString("blockname");
        mAlbumCardList.yunYingList.cardRows = yunYingListJsonArray.optInt("rows");
        JSONArray yunYingListArray = yunYingListJsonArray.optJSONArray("list");
        if (isNull(yunYingListArray)) {
            return;
        }
        for (int i = 0, size = yunYingListArray.length(); i < size; i++) {
            JSONObject item = yunYingListArray.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            try {
                HomeMetaData homeMetaData = HomeMetaData.parse(item);
                if (null != homeMetaData) {
                    mAlbumCardList.yunYingList.add(homeMetaData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each "transListInfo" entry becomes a card typed by its style, with default "522". Style
     * "518" fills yunYingList, "522" fills daoLiuList, and any other style is discarded.
     */
    private void parseYunYing(JSONObject element) {
        JSONObject yunYingListJsonArray = element.optJSONObject("transList");
        if (isNull(yunYingListJsonArray)) {
            return;
        }
        JSONArray yunYingListArray = yunYingListJsonArray.optJSONArray("transListInfo");
        if (isNull(yunYingListArray)) {
            return;
        }
        for (int i = 0, size = yunYingListArray.length(); i < size; i++) {
            JSONObject listItem = yunYingListArray.optJSONObject(i);
            if (isNull(listItem)) {
                continue;
            }
            // A new card is built for each entry. When two entries share a style, the later one
            // replaces the earlier one.
            AlbumCardList.CardArrayList<HomeMetaData> cardArrayList = new AlbumCardList.CardArrayList<>();
            String style = optLegalCardStyle(listItem, "522");
            cardArrayList.cardStyle = style;
            cardArrayList.cardTitle = listItem.optString("blockname");
            cardArrayList.cardRows = listItem.optInt("rows");
            JSONArray listArray = listItem.optJSONArray("list");
            if (isNull(listArray)) {
                continue;
            }
            for (int j = 0, length = listArray.length(); j < length; j++) {
                JSONObject subItem = listArray.optJSONObject(j);
                if (isNull(subItem)) {
                    continue;
                }
                HomeMetaData homeMetaData = HomeMetaData.parse(subItem);
                if (null != homeMetaData) {
                    cardArrayList.add(homeMetaData);
                }

                // 522 样式只取第一条
                if (j == 0 && style.equals("522")) {
                    break;
                }
            }

            // The assignment happens after the item loop, so a "518" or "522" entry replaces the
            // stored card even when none of its items parsed.
            if (style.equals("518")) {
                mAlbumCardList.yunYingList = cardArrayList;
            } else if (style.equals("522")) {
                mAlbumCardList.daoLiuList = cardArrayList;
            }
        }
    }

    /**
     * Fills relateBean in three steps: an optional ad slot, the card's style, title and rows
     * (default style "138"), then the related albums and the recommendation videos.
     */
    private void parseRelate(JSONObject element) {
        JSONObject relate = element.optJSONObject("relate");
        if (isNull(relate)) {
            return;
        }
        String adPosId = relate.optString("adPosId", "");
        // The ad placeholder exists only when "adPosId" is non-empty. Otherwise adBean keeps its
        // previous or default value.
        if (!TextUtils.isEmpty(adPosId)) {
            VideoBean adBean = new VideoBean();
            adBean.adPosId = adPosId;
            mAlbumCardList.relateBean.adBean = adBean;
        }
        mAlbumCardList.relateBean.cardStyle = optLegalCardStyle(relate, "138");
        mAlbumCardList.relateBean.cardTitle = relate.optString("title");
        mAlbumCardList.relateBean.cardRows = relate.optInt("rows");
        parseRelateAlbums(relate);
        parseRecData(relate);
    }

    /**
     * Recommendation videos from "recData" copy the same five extra picture variants as the "you
     * may like" items.
     */
    private void parseRecData(JSONObject element) {
        JSONArray recDataJson = element.optJSONArray("recData");
        if (isNull(recDataJson)) {
            return;
        }
        for (int i = 0, size = recDataJson.length(); i < size; i++) {
            JSONObject item = recDataJson.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            VideoBean bean = VideoBean.parse(item);
            bean.pic400_225 = getString(item, "pic400*225");
            bean.pic320_200 = getString(item, "pic320*200");
            bean.pic300_400 = getString(item, "pic300*400");
            bean.picHT = getString(item, "picHT");
            bean.picST = getString(item, "picST");
            mAlbumCardList.relateBean.recList.add(bean);
        }
    }

    /**
     * Each "relateAlbums" object is appended to relateAlbumList as an AlbumInfo, in order.
     */
    private void parseRelateAlbums(JSONObject element) {
        JSONArray relateAlbums = element.optJSONArray("relateAlbums");
        if (isNull(relateAlbums)) {
            return;
        }
        for (int i = 0, size = relateAlbums.length(); i < size; i++) {
            JSONObject item = relateAlbums.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            mAlbumCardList.relateBean.relateAlbumList.add(AlbumInfo.parse(item));
        }
    }

    /**
     * Off-site videos use default style "134". totalNum is taken from "otherVideos" before the
     * list, so it is set even when "videoInfo" is missing, and it counts as 0 when absent.
     */
    private void parseOuter(JSONObject element) {
        JSONObject outerVideoList = element.optJSONObject("outerVideoList");
        if (isNull(outerVideoList)) {
            return;
        }
        mAlbumCardList.outList.cardStyle = optLegalCardStyle(outerVideoList, "134");
        mAlbumCardList.outList.cardTitle = outerVideoList.optString("title");
        mAlbumCardList.outList.cardRows = outerVideoList.optInt("rows");
        JSONObject otherVideos = outerVideoList.optJSONObject("otherVideos");
        if (isNull(otherVideos)) {
            return;
        }
        mAlbumCardList.outList.totalNum = otherVideos.optInt("totalNum", 0);
        JSONArray videoInfos = otherVideos.optJSONArray("videoInfo");
        if (isNull(videoInfos)) {
            return;
        }
        for (int i = 0, size = videoInfos.length(); i < size; i++) {
            JSONObject item = videoInfos.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            mAlbumCardList.outList.add(VideoBean.parse(item));
        }
    }

    /**
     * Returns "nStyle" from the object only when AlbumPageCard accepts it as a legal card style. A
     * null object, a missing key or any value it rejects gives the caller's default instead.
     */
    private String optLegalCardStyle(JSONObject element, @NonNull String defaultStyle) {
        if (element == null) {
            return defaultStyle;
        }

        String optCardStyle = element.optString("nStyle");

        if (AlbumPageCard.isLegalCardStyle(optCardStyle)) {
            return optCardStyle;
        } else {
            return defaultStyle;
        }
    }

    /**
     * Parses the whole "vipBanner" object as one HomeMetaData. An existing vipBannerInfo is reused
     * rather than replaced.
     */
    private void parserVipBanner(JSONObject element) {
        final JSONObject vipBanner = element.optJSONObject("vipBanner");
        if (isNull(vipBanner)) {
            return;
        }
        if (mAlbumCardList.vipBannerInfo == null) {
            mAlbumCardList.vipBannerInfo = new VipBannerInfoBean();
        }
        mAlbumCardList.vipBannerInfo.data = HomeMetaData.parse(vipBanner);
        // Only the exact string "1" marks the banner as the shared default; any other value or a
        // missing key leaves it false.
        mAlbumCardList.vipBannerInfo.isDefaultData = "1".equals(getString(vipBanner, "isPublicVipBanner"));
    }

    /**
     * The reading card is built only when the reader feature is switched on in preferences. The
     * flag is logged every time before it is checked.
     */
    private void parserZhangYueCard(JSONObject element) {
        LogInfo.log("ireader", "PreferencesManager.getInstance().getIreaderEnable()" + PreferencesManager.getInstance().getIreaderEnable());
        if (!PreferencesManager.getInstance().getIreaderEnable()) {
            return;
        }

        final JSONObject zhangYueRootJson = element.optJSONObject("zhangYue");
        if (isNull(zhangYueRootJson)) {
            return;
        }
        final JSONObject zhangYueCardJsons = zhangYueRootJson.optJSONObject("zhangYueList");
        if (isNull(zhangYueCardJsons)) {
            return;
        }

        // The card object is created once and its fields are overwritten. Books are appended to
        // the existing bookList.
        if (mAlbumCardList.zhangYueCardBean == null) {
            mAlbumCardList.zhangYueCardBean = new AlbumCardList.ZhangYueCardBean();
        }


        mAlbumCardList.zhangYueCardBean.blockName = zhangYueCardJsons.optString("blockname");
        mAlbumCardList.zhangYueCardBean.cardRows = zhangYueCardJsons.optInt("rows");
        mAlbumCardList.zhangYueCardBean.cardStyle = optLegalCardStyle(zhangYueCardJsons, "453");

        JSONArray zhangYueListJsonArray = zhangYueCardJsons.optJSONArray("list");
        if (isNull(zhangYueListJsonArray)) {
            return;
        }

        for (int i = 0, size = zhangYueListJsonArray.length(); i < size; i++) {
            JSONObject item = zhangYueListJsonArray.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            // A book whose parse throws is printed and skipped, so the remaining books are still
            // read.
            try {
                HomeMetaData metaData = HomeMetaData.parse(item);
                mAlbumCardList.zhangYueCardBean.bookList.add(metaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Supplies the category id that parseIntro falls back on. It has to be called before parse for
     * that fallback to apply.
     */
    public void setCid(int cid) {
        mCid = cid;
    }

    /**
     * The "shanyin" card uses default style "517". Items that fail to parse are printed and
     * skipped, so the rest are still added.
     */
    private void parseShanYinList(JSONObject element) {
        JSONObject shanYinListJsonArray = element.optJSONObject("shanyinList");
        if (isNull(shanYinListJsonArray)) {
            return;
        }
        mAlbumCardList.shanYinList.cardStyle = optLegalCardStyle(shanYinListJsonArray, "517");
        mAlbumCardList.shanYinList.cardTitle = shanYinListJsonArray.optString("title");
        mAlbumCardList.shanYinList.cardRows = shanYinListJsonArray.optInt("rows");
        JSONArray shanYinArray = shanYinListJsonArray.optJSONArray("shanyin");
        if (isNull(shanYinArray)) {
            return;
        }
        for (int i = 0, size = shanYinArray.length(); i < size; i++) {
            JSONObject item = shanYinArray.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            HomeMetaData videoBean;
            try {
                videoBean = HomeMetaData.parse(item);
                mAlbumCardList.shanYinList.add(videoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The short-video header is created only when "shortVideoList" is present. Title, rows and
     * style (default "485") are then overwritten on every call.
     */
    private void parseShortVideoCard(JSONObject element) {
        JSONObject shortVideoJson = element.optJSONObject("shortVideo");
        if (isNull(shortVideoJson)) {
            return;
        }
        JSONArray shortVideoListJson = shortVideoJson.optJSONArray("shortVideoList");
        if (isNull(shortVideoListJson)) {
            return;
        }

        if (mAlbumCardList.shortVideoHeadBean == null) {
            mAlbumCardList.shortVideoHeadBean = new AlbumCardList.ShortVideoListBean();
        }

        mAlbumCardList.shortVideoHeadBean.cardTitle = shortVideoJson.optString("title");
        mAlbumCardList.shortVideoHeadBean.cardRows = shortVideoJson.optInt("rows");
        mAlbumCardList.shortVideoHeadBean.cardStyle = optLegalCardStyle(shortVideoJson, "485");

        for (int i = 0, size = shortVideoListJson.length(); i < size; i++) {
            JSONObject item = shortVideoListJson.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            ShortVideoBean shortVideoBean;
            // A short video whose parse throws is printed and left out, and the loop goes on to
            // the next entry.
            try {
                shortVideoBean = ShortVideoBean.parse(item);
                mAlbumCardList.shortVideoHeadBean.videoList.add(shortVideoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
