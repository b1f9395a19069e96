/*
 * Turns a raw text response into a ClosureXMlVideoBean by handing the text to a fresh
 * ClosureXmlParser in doParse and returning the videoInfo that parser fills in. getData passes the
 * text through unchanged, and canParse rejects only empty text.
 */
package com.letv.android.client.simpleplayer.utils;

import android.text.TextUtils;

import com.letv.core.bean.ClosureXMlVideoBean;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.parser.LetvBaseParser;
import com.letv.core.utils.LogInfo;

/**
 * Parses a raw text response through ClosureXmlParser instead of through LetvBaseParser.parse, which
 * always returns null here.
 */
public class ClosureBiliPlayUrlParser extends LetvBaseParser<ClosureXMlVideoBean, String> {
    private boolean mIsParseAsset;

    public ClosureBiliPlayUrlParser(boolean isParseAsset) {
        super(0);
        this.mIsParseAsset = isParseAsset;
    }

    /**
     * Empty input throws DataIsNullException. Any exception from ClosureXmlParser is logged and turns into
     * a null result instead of being thrown.
     */
    public ClosureXMlVideoBean doParse(String data) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        if (TextUtils.isEmpty(data)) {
            throw new DataIsNullException();
        } else {
            LogInfo.log("AlbumPlayFlag", "ClosureBiliPlayUrlParser data:" + data);
            if (!this.canParse(data)) {
                return null;
            } else {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        // A new ClosureXmlParser per call, so no parser state carries over between
                        // responses.
                        ClosureXmlParser xmlParser =new ClosureXmlParser();
                        xmlParser.parse( data );
                      
                        // The result is whatever parse left in videoInfo, read straight after the
                        // call.
                        return xmlParser.videoInfo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }

    protected boolean canParse(String label) {
        // Content is not inspected here, so any non-empty text reaches ClosureXmlParser.
        return !TextUtils.isEmpty(label);
    }

    protected String getData(String data) throws Exception {
        // Identity pass-through: the response string is the data itself.
        return data;
    }

    protected ClosureXMlVideoBean parse(String data) throws Exception {
        return null;
    }
}
