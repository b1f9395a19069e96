/*
 * Fetches the type-1 emoji set over the network and pages the locally stored copy for display.
 * loadFromNetwork sends a GET request that bypasses the cache and parses the reply with the type-1
 * parser. On success it stores the result in the inherited mArrayEmojiBeans before calling
 * onSuccess, which checkEmojiData in the base class relies on to sync the database. getPagedEmojis
 * reads from the database through getEmojiList rather than from mArrayEmojiBeans, so it only shows
 * data after that sync has written it.
 */
package com.letv.android.client.album.smilies;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.EmojiBean;
import com.letv.core.bean.EmojiBeanArray;
import com.letv.core.db.DBManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.EmojiParse;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkSmiliesLoader extends SmiliesLoader {
    private String logTag6 = NetworkSmiliesLoader.class.getSimpleName();

    @Override
    public void loadFromNetwork(final LoadCallback callback) {
        String urlString = LetvUrlMaker.getSmiliesUrl(1);

        // NETWORK_ONLY together with VolleyNoCache means every call goes to the server. The type
        // value 1 passed to the URL builder and to EmojiParse matches getEmojiType.
        new LetvRequest<EmojiBeanArray>(EmojiBeanArray.class).setRequestType(
                VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(urlString).setCache(new VolleyNoCache()).setParser(
                new EmojiParse(1)).setHttpMethod(
                VolleyRequest.HttpRequestMethod.GET).setCallback(
                new SimpleResponse<EmojiBeanArray>() {
                    @Override
                    public void onNetworkResponse(
                            VolleyRequest<EmojiBeanArray> request,
                            EmojiBeanArray bean, DataHull hull,
                            VolleyResponse.NetworkResponseState state) {

                        // With a null callback the response is dropped and mArrayEmojiBeans is
                        // left as it was. Any state other than SUCCESS keeps the previous list and
                        // reports failure.
                        if (callback != null
                                && state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            NetworkSmiliesLoader.this.mArrayEmojiBeans = bean;
                            callback.onSuccess();
                        } else if (callback != null
                                && state != VolleyResponse.NetworkResponseState.SUCCESS) {
                            callback.onFailure();
                        }
                    }
                }).add();
    }

    @Override
    public int getEmojiType() {
        return 1;
    }

    /**
     * Splits the stored emojis into pages of getPageCount() items and pads the last page with
     * blank EmojiBean objects, so every page has exactly 20 entries. Returns null when nothing is
     * stored for this type.
     */
    public ArrayList<ArrayList<EmojiBean>> getPagedEmojis() {
        ArrayList<EmojiBean> arrayEmojiBeans = getEmojiList();
        if (arrayEmojiBeans == null || arrayEmojiBeans.size() == 0)
            return null;

        ArrayList<ArrayList<EmojiBean>> listPagedEmojis = new ArrayList<>();
        int pageCount = getPageCount();
        // pageSize is the number of pages, rounded up. For 45 emojis, 45 % 20 = 5, so the result
        // is 45 / 20 + 1 = 3 pages.
        int pageSize = arrayEmojiBeans.size() % pageCount == 0 ? arrayEmojiBeans.size() / pageCount : arrayEmojiBeans.size() / pageCount + 1;
        for (int i = 0; i < pageSize; i++) {
            ArrayList<EmojiBean> list = new ArrayList<EmojiBean>();

            List<EmojiBean> subList;

            LogInfo.log(logTag6, " i * pageCount : " + i * pageCount + " page : " + (i + 1) * (pageCount) + " arrayEmojiBeans.size : " + arrayEmojiBeans.size());
            // The last page's end index is clamped to the list size. For 45 emojis and i = 2 the
            // slice runs from 40 to 45, and the loop below then appends 15 blank beans.
            if (arrayEmojiBeans.size() < (i + 1) * (pageCount)) {
                subList = arrayEmojiBeans.subList(i * pageCount, arrayEmojiBeans.size());
            } else {
                subList = arrayEmojiBeans.subList(i * pageCount, (i + 1) * (pageCount));
            }
            for (int j = 0; j < subList.size(); j++) {
                list.add(subList.get(j));
            }

            LogInfo.log(logTag6, "subList.size() < pageCount " + (subList.size() < pageCount));

            if (subList.size() < pageCount) {
                //在每一页不够数量的情况下，添加空元素。
                for (int j = subList.size(); j < pageCount; j++) {
                    EmojiBean bean = new EmojiBean();
                    list.add(bean);
                }
            }
            listPagedEmojis.add(list);
        }
        return listPagedEmojis;
    }

    public int getPageCount() {
        return 20;
    }

    @Override
    public ArrayList<EmojiBean> getEmojiList() {
        return DBManager.getInstance().getEmojiHandler().getAllEmoji(getEmojiType());
    }
}
