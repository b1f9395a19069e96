/*
 * Parses the layout configuration of an album page into an AlbumPageCard. getData selects the JSON
 * to read: in asset mode the whole string, otherwise the JSON text held in body.result.xmlData of
 * a response whose status is 1 or 6. parse requires "pcversion", then fills the general key/value
 * map, the intro card, a fixed set of named blocks and the per-card order map. Every card is also
 * registered in blockMap under its id. The helpers write into mPageCard, which parse replaces at
 * the start of each call, so they are only called after that assignment.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.AlbumPageCard.AlbumPageCardBlock;
import com.letv.core.bean.AlbumPageCard.CardOrder;
import com.letv.core.bean.AlbumPageCard.GeneralCard;
import com.letv.core.bean.AlbumPageCard.IntroCard;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class AlbumPageCardParser extends LetvMobileParser<AlbumPageCard> {
    /**
     * When true, the input is treated as bare layout JSON, and getData and canParse skip the
     * status and envelope checks.
     */
    private boolean mIsParseAsset;
    /**
     * Recreated on each successful parse; addToMap, parseGeneral and parseOrder all write into it.
     */
    private AlbumPageCard mPageCard;

    public AlbumPageCardParser(boolean isParseAsset) {
        this.mIsParseAsset = isParseAsset;
    }

    /**
     * Groups cards by id, so cards sharing an id end up in one list in the order added. Cards
     * built from absent keys keep the bean's initial id and are grouped together under it.
     */
    private void addToMap(AlbumPageCardBlock card) {
        if (!BaseTypeUtils.isMapContainsKey(this.mPageCard.blockMap, card.id)) {
            this.mPageCard.blockMap.put(card.id, new ArrayList());
        }
        this.mPageCard.blockMap.get(card.id).add(card);
    }

    @Override
    protected JSONObject getData(String result) throws Exception {
        // Asset mode ignores status and parses the string directly; a non-JSON string makes the
        // constructor throw.
        if (this.mIsParseAsset) {
            return new JSONObject(result);
        }
        // Any status other than 1 or 6 gives null.
        if (this.status == 1 || this.status == 6) {
            JSONObject object = new JSONObject(result);
            if (isNull(object)) {
                return null;
            }
            object = object.optJSONObject("body");
            // A body that is empty or exactly "{}" counts as having no data.
            if (isNull(object) || TextUtils.equals(object.toString(), "{}")) {
                return null;
            }
            // Returns null if "body" has content but no "result" object.
            JSONObject resultObj = object.optJSONObject("result");
            if (isNull(resultObj)) {
                return null;
            }
            // The value is a string holding JSON text, which is parsed a second time; text that is
            // not JSON makes the constructor throw.
            String xmlData = resultObj.optString("xmlData");
            if (!TextUtils.isEmpty(xmlData)) {
                return new JSONObject(xmlData);
            }
        }
        // Reached when xmlData is empty or the status check fails.
        return null;
    }

    @Override
    protected AlbumPageCard parse(JSONObject object) throws Exception {
        // Without "pcversion" the result is null, and mPageCard keeps the value from any earlier
        // call.
        if (!has(object, "pcversion")) {
            return null;
        }
        this.mPageCard = new AlbumPageCard();
        this.mPageCard.pcversion = object.optInt("pcversion");
        // This has to come after mPageCard is created, since parseGeneral stores its card there.
        parseGeneral(object);
        // The intro card is always created and registered, even when "intro" is missing, in which
        // case its fields keep their defaults.
        IntroCard card = new IntroCard();
        JSONObject intro = object.optJSONObject("intro");
        if (!isNull(intro)) {
            card.id = intro.optString("id");
            card.position = intro.optInt("position");
            card.car = intro.optString("car");
            card.cartoon = intro.optString("cartoon");
            card.documentFilm = intro.optString("document_film");
            card.joy = intro.optString("joy");
            card.movie = intro.optString("movie");
            card.music = intro.optString("music");
            card.paternity = intro.optString("paternity");
            card.sportsNoColumn = intro.optString("sports_no_column");
            card.sports = intro.optString("sports");
            card.banFan = intro.optString("banFan");
            card.teleplay = intro.optString("teleplay");
            card.tvShowNoOfficial = intro.optString("tv_show_no_official");
            card.tvShow = intro.optString("tv_show");
            card.unknow = intro.optString("unknow");
            // The JSON key "topic" is stored in the field spelled toipc.
            card.toipc = intro.optString("topic");
        }
        this.mPageCard.introCard = card;
        addToMap(card);
        // parseBlock never returns null, so every block field is set and addToMap always receives
        // an object; a missing key simply yields an empty block.
        this.mPageCard.dashboardCard = parseBlock(object.optJSONObject("dashboard"));
        addToMap(this.mPageCard.dashboardCard);
        this.mPageCard.vipCard = parseBlock(object.optJSONObject("vip"));
        addToMap(this.mPageCard.vipCard);
        this.mPageCard.periodsCard = parseBlock(object.optJSONObject("periods"));
        addToMap(this.mPageCard.periodsCard);
        this.mPageCard.gridCard = parseBlock(object.optJSONObject("grid"));
        addToMap(this.mPageCard.gridCard);
        this.mPageCard.listCard = parseBlock(object.optJSONObject("list"));
        addToMap(this.mPageCard.listCard);
        this.mPageCard.surroundingCard = parseBlock(object.optJSONObject("surrounding"));
        addToMap(this.mPageCard.surroundingCard);
        this.mPageCard.relateCard = parseBlock(object.optJSONObject("relate"));
        addToMap(this.mPageCard.relateCard);
        this.mPageCard.yourLikeCard = parseBlock(object.optJSONObject("your_like"));
        addToMap(this.mPageCard.yourLikeCard);
        this.mPageCard.musicCard = parseBlock(object.optJSONObject("music"));
        addToMap(this.mPageCard.musicCard);
        this.mPageCard.starCard = parseBlock(object.optJSONObject("star"));
        addToMap(this.mPageCard.starCard);
        this.mPageCard.cmsOperateCard = parseBlock(object.optJSONObject("cms_operate"));
        addToMap(this.mPageCard.cmsOperateCard);
        this.mPageCard.cmsVipOperateCard = parseBlock(object.optJSONObject("cms_vip_operate"));
        addToMap(this.mPageCard.cmsVipOperateCard);
        this.mPageCard.topicAlbumCard = parseBlock(object.optJSONObject("topic_album"));
        addToMap(this.mPageCard.topicAlbumCard);
        this.mPageCard.adCard1 = parseBlock(object.optJSONObject("ad"));
        addToMap(this.mPageCard.adCard1);
        this.mPageCard.voteCard = parseBlock(object.optJSONObject("vote"));
        addToMap(this.mPageCard.voteCard);
        this.mPageCard.leadingOriginAlbumCard = parseBlock(object.optJSONObject("leading_album"));
        addToMap(this.mPageCard.leadingOriginAlbumCard);
        this.mPageCard.leadingFollowAlbumCard = parseBlock(object.optJSONObject("leading_follow_album"));
        addToMap(this.mPageCard.leadingFollowAlbumCard);
        this.mPageCard.upgcCard = parseBlock(object.optJSONObject("upgc"));
        addToMap(this.mPageCard.upgcCard);
        this.mPageCard.thirdBanner = parseBlock(object.optJSONObject("third_banner"));
        addToMap(this.mPageCard.thirdBanner);
        this.mPageCard.thirdNative = parseBlock(object.optJSONObject("third_native"));
        addToMap(this.mPageCard.thirdNative);
        this.mPageCard.huya = parseBlock(object.optJSONObject("huya"));
        addToMap(this.mPageCard.huya);
        this.mPageCard.diversion = parseBlock(object.optJSONObject("diversion"));
        addToMap(this.mPageCard.diversion);
        this.mPageCard.zhangYue = parseBlock(object.optJSONObject("zhangyue"));
        addToMap(this.mPageCard.zhangYue);
        this.mPageCard.shortVideo = parseBlock(object.optJSONObject("shortVideo"));
        addToMap(this.mPageCard.shortVideo);
        this.mPageCard.shanYin = parseBlock(object.optJSONObject("shanyin"));
        addToMap(this.mPageCard.shanYin);
        this.mPageCard.yunYing = parseBlock(object.optJSONObject("yunying"));
        addToMap(this.mPageCard.yunYing);
        this.mPageCard.daoLiu = parseBlock(object.optJSONObject("daoliu"));
        addToMap(this.mPageCard.daoLiu);
        this.mPageCard.quickBar = parseBlock(object.optJSONObject("quick_bar"));
        addToMap(this.mPageCard.quickBar);
        this.mPageCard.collection = parseBlock(object.optJSONObject("collection"));
        addToMap(this.mPageCard.collection);
        // Order is read last and is keyed by the JSON card key, separately from blockMap.
        parseOrder(object);
        return this.mPageCard;
    }

    /**
     * Returns an empty block rather than null for missing input. Fields are filled only when the
     * object exists, and optString gives "" for absent keys.
     */
    private AlbumPageCardBlock parseBlock(JSONObject object) {
        AlbumPageCardBlock card = new AlbumPageCardBlock();
        if (isNull(object)) {
            return card;
        }
        card.id = object.optString("id");
        card.position = object.optInt("position");
        card.layout = object.optString("layout");
        JSONObject closedStyleMap = object.optJSONObject("closedStyleMap");
        if (closedStyleMap != null) {
            Iterator iterator = closedStyleMap.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // optString stores non-string values in their string form, so nested values keep
                // their JSON text.
                card.closedStyleMap.put(key, closedStyleMap.optString(key));
            }
        }
        card.expandStyleList = object.optString("expandStyleList");
        card.expandStyleGrid = object.optString("expandStyleGrid");
        return card;
    }

    private void parseGeneral(JSONObject object) {
        GeneralCard generalCard = new GeneralCard();
        JSONObject jObject = object.optJSONObject("general");
        // If "general" is absent, itemMap stays empty.
        Iterator iterator = isNull(jObject) ? null : jObject.keys();
        while (iterator != null && iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = jObject.optString(key);
            // Pairs with an empty key or empty value are dropped; for example {"a":"1","b":""}
            // leaves only a=1 in itemMap.
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                generalCard.itemMap.put(key, value);
            }
        }
        this.mPageCard.generalCard = generalCard;
    }

    private void parseOrder(JSONObject object) {
        JSONObject orderObj = object.optJSONObject("order");
        if (isNull(orderObj)) {
            return;
        }
        // Only entries whose value is an object are kept. For example
        // "order":{"vip":{"A":"3","B":"5"}} maps "vip" to a CardOrder with a="3" and b="5", and a
        // missing A or B becomes "".
        Iterator iterator = orderObj.keys();
        while (iterator.hasNext()) {
            String cardKey = (String) iterator.next();
            JSONObject order = orderObj.optJSONObject(cardKey);
            if (!TextUtils.isEmpty(cardKey) && !isNull(order)) {
                CardOrder cardOrder = new CardOrder();
                cardOrder.a = order.optString("A");
                cardOrder.b = order.optString("B");
                this.mPageCard.orderMap.put(cardKey, cardOrder);
            }
        }
    }

    @Override
    protected boolean canParse(String result) {
        // In asset mode any non-empty string is accepted; otherwise the inherited check decides.
        return this.mIsParseAsset ? !TextUtils.isEmpty(result) : super.canParse(result);
    }
}
