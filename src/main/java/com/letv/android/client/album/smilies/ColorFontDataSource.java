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

import java.util.ArrayList;

/**
 * Loader for the color font set (type 2); fetches the set from the network and reads the stored
 * copy back from the database. Pages hold rows of fonts, each font weighted by its text length.
 */
public class ColorFontDataSource extends SmiliesLoader {
    /** The sum of the weights that one row holds at most. */
    private static final int ROW_WEIGHT = 12;
    private static final int ROWS_PER_PAGE = 3;

    @Override
    public void loadFromNetwork(final LoadCallback callback) {
        new LetvRequest<EmojiBeanArray>(EmojiBeanArray.class).setRequestType(
                VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(LetvUrlMaker.getSmiliesUrl(getEmojiType())).setCache(new VolleyNoCache())
                .setParser(new EmojiParse(getEmojiType())).setHttpMethod(VolleyRequest.HttpRequestMethod.GET)
                .setCallback(new SimpleResponse<EmojiBeanArray>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<EmojiBeanArray> request, EmojiBeanArray bean,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (callback == null) {
                            return;
                        }
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            ColorFontDataSource.this.mArrayEmojiBeans = bean;
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                }).add();
    }

    @Override
    public int getEmojiType() {
        return EmojiBean.COLOR_FONT_TYPE;
    }

    @Override
    public ArrayList<EmojiBean> getEmojiList() {
        return DBManager.getInstance().getEmojiHandler().getAllEmoji(getEmojiType());
    }

    /**
     * Splits the stored fonts into rows of at most ROW_WEIGHT and the rows into pages of
     * ROWS_PER_PAGE. Returns null when nothing is stored.
     */
    public ArrayList<ArrayList<ArrayList<EmojiBean>>> getPagedColorFonts() {
        ArrayList<EmojiBean> fonts = getEmojiList();
        if (fonts == null || fonts.size() == 0) {
            return null;
        }
        ArrayList<ArrayList<ArrayList<EmojiBean>>> pages = new ArrayList<>();
        ArrayList<ArrayList<EmojiBean>> page = new ArrayList<>();
        ArrayList<EmojiBean> row = new ArrayList<>();
        int rowWeight = 0;
        for (EmojiBean font : fonts) {
            font.colorFontWeight = Math.max(1, font.emoji == null ? 0 : font.emoji.length());
            if (!row.isEmpty() && rowWeight + font.colorFontWeight > ROW_WEIGHT) {
                page.add(row);
                if (page.size() == ROWS_PER_PAGE) {
                    pages.add(page);
                    page = new ArrayList<>();
                }
                row = new ArrayList<>();
                rowWeight = 0;
            }
            row.add(font);
            rowWeight += font.colorFontWeight;
        }
        page.add(row);
        pages.add(page);
        return pages;
    }
}
