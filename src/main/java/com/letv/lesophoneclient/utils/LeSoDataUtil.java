/*
 * Helpers for the search module: a typed SharedPreferences reader, the switch between test and
 * production API, joining names from bean lists, and a check for whether a route should open a
 * detail page.
 */
package com.letv.lesophoneclient.utils;

import app.log.StringUtil2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.StarringBean;

import java.util.List;

public class LeSoDataUtil {

    @SuppressLint("NewApi")
    public static Object get(Context context, String name, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        if (defaultValue instanceof String)
            return sharedPreferences.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Integer)
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Boolean)
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Long)
            return sharedPreferences.getLong(key, (Long) defaultValue);
        return null;
    }

    public static boolean isTestApi(Context context) {
        int apiLevel = getApiLevel(context);
        // Level 0 forces test, level 1 forces production, and level 2 (also the default when
        // nothing is stored) defers to the stored "test" flag, which defaults to false; any other
        // level means production.
        switch (apiLevel) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return (Boolean) LeSoDataUtil.get(context, "API", "test", false);
            default:
                return false;
        }
    }

    public static Integer getApiLevel(Context context) {
        return (Integer) LeSoDataUtil.get(context, "API", "api_level", 2);
    }

    /**
     * Each name is followed by a space, e.g. names A and B give "A B " with a trailing space; an
     * empty list gives "" and a null list gives null.
     */
    public static String getListName(List<IdAndNameBean> data) {
        if (data == null) {
            return null;
        }

        String tempName = "";
        for (int i = 0, len = data.size(); i < len; i++) {
            tempName += (data.get(i).getName() + " ");
        }

        return tempName;
    }

    public static String getListName2(List<StarringBean> data) {
        if (data == null) {
            return null;
        }

        String tempName = "";
        for (int i = 0, len = data.size(); i < len; i++) {
            tempName += (data.get(i).getName() + " ");
        }

        return tempName;
    }

    /**
     * True only when src is the string "2", album_id is non-empty and data_type is 1; a null
     * params object gives false.
     */
    public static boolean isGoToDetail(LeSoRouteParams lesoRouteParams){
        if(lesoRouteParams != null
                && String.valueOf(2).equals(lesoRouteParams.src)
                && !StringUtil2.isEmpty(lesoRouteParams.album_id)
                && lesoRouteParams.data_type == 1){
            return  true;
        }
        return false;
    }

}
