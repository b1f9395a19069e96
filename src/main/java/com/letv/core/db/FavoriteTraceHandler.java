package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.FavouriteBean;
import com.letv.core.bean.FavouriteBeanList;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.FavouriteListParser;
import com.letv.core.parser.LetvMasterParser;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.config.LetvConfig;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites: a guest's are kept in the favourite table of the database; a logged-in user's are
 * kept by the server (the user API's favorite calls), and the guest's are posted there after
 * login and then deleted here.
 */
public class FavoriteTraceHandler {
    private final Context mContext;

    public FavoriteTraceHandler(Context context) {
        mContext = context;
    }

    public synchronized void saveFavoriteTrace(AlbumInfo album, long time) {
        if (album == null || hasFavoriteTrace(album)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pid", album.pid);
        values.put("vid", album.vid);
        values.put("cid", album.cid);
        values.put("title", album.nameCn);
        values.put("img", album.pic320_200);
        values.put("type", album.type);
        values.put("utime", time);
        mContext.getContentResolver().insert(LetvContentProvider.URI_FAVORITETRACE, values);
    }

    public synchronized void remove(AlbumInfo album) {
        if (album == null) {
            return;
        }
        mContext.getContentResolver().delete(LetvContentProvider.URI_FAVORITETRACE, "pid=? AND vid=?",
                new String[]{String.valueOf(album.pid), String.valueOf(album.vid)});
    }

    public synchronized boolean hasFavoriteTrace(AlbumInfo album) {
        if (album == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_FAVORITETRACE, null, "pid=? AND vid=?",
                    new String[]{String.valueOf(album.pid), String.valueOf(album.vid)}, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            LetvTools.closeCursor(cursor);
        }
    }

    /** The guest's favourites, the last saved first. */
    public synchronized FavouriteBeanList getAllFavoriteTrace() {
        FavouriteBeanList list = new FavouriteBeanList();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_FAVORITETRACE, null, null, null, "utime DESC");
            while (cursor != null && cursor.moveToNext()) {
                FavouriteBean bean = new FavouriteBean();
                bean.pid = cursor.getLong(cursor.getColumnIndexOrThrow("pid"));
                bean.vid = cursor.getLong(cursor.getColumnIndexOrThrow("vid"));
                bean.id = bean.vid;
                bean.channelId = cursor.getInt(cursor.getColumnIndexOrThrow("cid"));
                bean.nameCn = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                bean.pic = cursor.getString(cursor.getColumnIndexOrThrow("img"));
                bean.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                bean.timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("utime"));
                list.add(bean);
            }
        } finally {
            LetvTools.closeCursor(cursor);
        }
        list.total = list.size();
        return list;
    }

    private static String favoriteUrl(String act, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, "favorite"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, act));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair("sso_tk", PreferencesManager.getInstance().getSso_tk()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl());
    }

    /** Reads the code of the user API's answer: 200 for yes, done. */
    private static class CodeParser extends LetvMasterParser<CodeBean> {
        @Override
        protected CodeBean parse(JSONObject data) throws Exception {
            CodeBean bean = new CodeBean();
            bean.code = data == null ? 0 : data.optInt("code");
            return bean;
        }
    }

    private static VolleyRequest<CodeBean> codeRequest(String url, String tag, SimpleResponse<CodeBean> callback) {
        LetvRequest<CodeBean> request = new LetvRequest<CodeBean>();
        request.setUrl(url).setParser(new CodeParser()).setCallback(callback);
        if (tag != null) {
            request.setTag(tag);
        }
        return request.add();
    }

    /** Asks the server whether the user has the album or video among the favourites. */
    public VolleyRequest<CodeBean> requestGetIsFavourite(long pid, long vid, int type, SimpleResponse<CodeBean> callback) {
        return codeRequest(favoriteUrl("isfav", "pid", String.valueOf(pid), "vid", String.valueOf(vid),
                "type", String.valueOf(type)), null, callback);
    }

    public VolleyRequest<CodeBean> requestGetAddFavourite(long pid, long vid, int type, int from, String tag,
                                                         SimpleResponse<CodeBean> callback) {
        return codeRequest(favoriteUrl("add", "pid", String.valueOf(pid), "vid", String.valueOf(vid),
                "type", String.valueOf(type), "from", String.valueOf(from)), tag, callback);
    }

    public VolleyRequest<CodeBean> requestGetDeleteFavourite(long pid, long vid, int type, String tag,
                                                            SimpleResponse<CodeBean> callback) {
        return codeRequest(favoriteUrl("del", "pid", String.valueOf(pid), "vid", String.valueOf(vid),
                "type", String.valueOf(type)), tag, callback);
    }

    /** A page of the user's favourites from the server. */
    public VolleyRequest<FavouriteBeanList> requestGetLikeList(int page, int pageSize, boolean isRefresh,
                                                              SimpleResponse<FavouriteBeanList> callback) {
        LetvRequest<FavouriteBeanList> request = new LetvRequest<FavouriteBeanList>();
        request.setUrl(favoriteUrl("list", "page", String.valueOf(page), "pagesize", String.valueOf(pageSize)))
                .setParser(new FavouriteListParser()).setCallback(callback);
        return request.add();
    }

    /** After login: posts each of the guest's favourites to the server, and deletes it here once added. */
    public void requestPostFavouriteThenDeleteDbBean() {
        for (final FavouriteBean bean : getAllFavoriteTrace()) {
            requestGetAddFavourite(bean.pid, bean.vid, 1, 0, null, new SimpleResponse<CodeBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result,
                                              com.letv.core.bean.DataHull hull, VolleyResponse.NetworkResponseState state) {
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.isSuccess()) {
                        mContext.getContentResolver().delete(LetvContentProvider.URI_FAVORITETRACE, "pid=? AND vid=?",
                                new String[]{String.valueOf(bean.pid), String.valueOf(bean.vid)});
                    }
                }
            });
        }
    }
}
