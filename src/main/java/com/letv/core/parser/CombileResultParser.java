/*
 * Parses a raw JSON string into a CombileResultBean. Several fields arrive as comma-separated text
 * and are converted piece by piece with BaseTypeUtils into int arrays (ahs, ats, ams) or float
 * arrays (aht, amp, amt). vs is a single number, and muri and m3u8 are copied as text.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.CombileResultBean;
import com.letv.core.utils.BaseTypeUtils;

import org.json.JSONObject;

public class CombileResultParser extends LetvNormalParser<CombileResultBean> {
    @Override
    protected CombileResultBean parse(String result) throws Exception {
        // Empty or null input yields null instead of a bean. Non-empty text that is not JSON
        // throws from the JSONObject constructor.
        if (TextUtils.isEmpty(result)) return null;
        JSONObject object = new JSONObject(result);
        CombileResultBean bean = new CombileResultBean();

        String ahs = object.optString("ahs");
        // An absent or empty key leaves the array field unset rather than zero-length.
        if (!TextUtils.isEmpty(ahs)) {
            // String.split drops trailing empty pieces, so "1,2," gives two pieces and "," gives
            // none, which the isArrayEmpty check then skips. A leading comma, as in ",1", keeps an
            // empty first piece.
            String[] ahsArray = ahs.split(",");
            if (!BaseTypeUtils.isArrayEmpty(ahsArray)) {
                bean.ahsArr = new int[ahsArray.length];
                for (int i = 0; i < ahsArray.length; i++) {
                    // Each piece fills the slot at the same position, so "3,5" fills a two-slot
                    // array in that order.
                    bean.ahsArr[i] = BaseTypeUtils.stoi(ahsArray[i]);
                }
            }
        }
        bean.vs = BaseTypeUtils.stoi(object.optString("vs"));
        String atsStr = object.optString("ats");
        if (!TextUtils.isEmpty(atsStr)) {
            String[] atsStrArry = atsStr.split(",");
            if (!BaseTypeUtils.isArrayEmpty(atsStrArry)) {
                bean.atsArr = new int[atsStrArry.length];
                for (int i = 0; i < atsStrArry.length; i++) {
                    bean.atsArr[i] = BaseTypeUtils.stoi(atsStrArry[i]);
                }
            }
        }
        bean.muri = object.optString("muri");
        bean.m3u8 = object.optString("m3u8");

        // Same pattern as the int lists above, but each piece is converted with stof into a float
        // array.
        String ahtStr = object.optString("aht");
        if (!TextUtils.isEmpty(ahtStr)) {
            String[] ahtStrArr = ahtStr.split(",");
            if (!BaseTypeUtils.isArrayEmpty(ahtStrArr)) {
                bean.ahtArr = new float[ahtStrArr.length];
                for (int i = 0; i < ahtStrArr.length; i++) {
                    bean.ahtArr[i] = BaseTypeUtils.stof(ahtStrArr[i]);
                }
            }
        }
        String ampStr = object.optString("amp");
        if (!TextUtils.isEmpty(ampStr)) {
            String[] ampStrArr = ampStr.split(",");
            if (!BaseTypeUtils.isArrayEmpty(ampStrArr)) {
                bean.ampArr = new float[ampStrArr.length];
                for (int i = 0; i < ampStrArr.length; i++) {
                    bean.ampArr[i] = BaseTypeUtils.stof(ampStrArr[i]);
                }
            }
        }
        String amsStr = object.optString("ams");
        if (!TextUtils.isEmpty(amsStr)) {
            String[] amsStrArr = amsStr.split(",");
            if (!BaseTypeUtils.isArrayEmpty(amsStrArr)) {
                bean.amsArr = new int[amsStrArr.length];
                for (int i = 0; i < amsStrArr.length; i++) {
                    bean.amsArr[i] = BaseTypeUtils.stoi(amsStrArr[i]);
                }
            }
        }
        String amtStr = object.optString("amt");
        if (!TextUtils.isEmpty(amtStr)) {
            String[] amtStrArr = amtStr.split(",");
            if (!BaseTypeUtils.isArrayEmpty(amtStrArr)) {
                bean.amtArr = new float[amtStrArr.length];
                for (int i = 0; i < amtStrArr.length; i++) {
                    bean.amtArr[i] = BaseTypeUtils.stof(amtStrArr[i]);
                }
            }
        }

        return bean;
    }
}
