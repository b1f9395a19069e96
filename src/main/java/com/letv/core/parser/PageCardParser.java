/*
 * Turns a page-card layout string into a PageCardListBean by handing XML to PageCardXmlParser and
 * returning that parser's mResult. In asset mode the input string is itself the XML. Otherwise it
 * is a JSON response whose body.result.xmlData field carries the XML. Empty input raises
 * DataIsNullException, while any other missing or unreadable piece yields null.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.PageCardListBean;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;

import org.json.JSONObject;

public class PageCardParser extends LetvBaseParser<PageCardListBean, String> {

    private boolean mIsParseAsset;//是否是解析asset里面的本地数据

    public PageCardParser(boolean isParseAsset) {
        super(0);
        this.mIsParseAsset = isParseAsset;
    }

    @Override
    protected PageCardListBean parse(String result) throws Exception {
        return null;
    }

    @Override
    protected String getData(String result) throws Exception {
        return result;
    }

    @Override
    protected boolean canParse(String result) {
        return !TextUtils.isEmpty(result);
    }

    @Override
    public PageCardListBean doParse(String result) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        if (TextUtils.isEmpty(result)) {
            throw new DataIsNullException();
        }
        // Asset data is raw XML, so no JSON unwrapping happens in this branch.
        if (mIsParseAsset) {
            PageCardXmlParser xp = new PageCardXmlParser();
            xp.parse(result);
            return xp.mResult;
        } else {
            if (!canParse(result))
                return null;
            try {
                JSONObject json = new JSONObject(result);
                if (isNull(json)) {
                    return null;
                }
                json = json.optJSONObject("body");
                // An empty body object, which serializes as "{}", is treated the same as a missing
                // body and gives null.
                if (isNull(json) || json.toString().equals("{}")) {
                    return null;
                }
                json = json.optJSONObject("result");
                // optString gives an empty string when xmlData is absent, so that case falls
                // through to the final null.
                String xmlData = json.optString("xmlData");
                if (!TextUtils.isEmpty(xmlData)) {
                    PageCardXmlParser xp = new PageCardXmlParser();
                    xp.parse(xmlData);
                    return xp.mResult;
                }
            } catch (Exception e) {
                // Any exception while unwrapping the JSON, including a missing result object, is
                // printed, and the method returns null instead of throwing.
                e.printStackTrace();
            }
        }
        return null;
    }
}
