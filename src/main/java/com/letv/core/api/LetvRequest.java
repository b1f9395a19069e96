/*
 * Wraps a Volley request that either joins the shared queue or fetches synchronously through it.
 * When a response arrives, it picks a parser from the payload's shape unless one is already set.
 * It then stores the parsed result as the network entry or the cache entry, depending on where the
 * response came from.
 */
package com.letv.core.api;

import android.text.TextUtils;

import com.letv.core.bean.pb.LTHeaderModelPBOuterClass;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResult;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.parser.LetvBaseParser;
import com.letv.core.parser.LetvMasterParser;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.parser.LetvNormalParser;
import com.letv.core.parser.LetvPBParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvRequest<T> extends VolleyRequest<T> {

    /**
     * Target class handed to the parser through setClz before each parse; it is null when the
     * no-argument constructor is used.
     */
    private Class<T> mClass;
    /**
     * Passed to every JSON parser this class creates; it is 0 unless a constructor supplies a
     * value.
     */
    private int mFrom;

    public LetvRequest() {
        this(null);
    }

    public LetvRequest(Class<T> clazz) {
        this(clazz, 0);
    }

    public LetvRequest(Class<T> clazz, int from) {
        mClass = clazz;
        mFrom = from;
    }

    /**
     * final, so subclasses can't change it. It enqueues this request on the shared queue and
     * returns the request itself so calls can be chained.
     */
    @Override
    public final VolleyRequest<T> add() {
        Volley.getQueue().add(LetvRequest.this);
        return LetvRequest.this;
    }

    @Override
    public VolleyResult<T> syncFetch() {
        // Runs this request through the shared queue's syncFetch and returns that result
        // unchanged.
        return Volley.getQueue().syncFetch(LetvRequest.this);
    }

    @Override
    protected void parse(VolleyResponse rawData, VolleyResponse.ResponseSupplier supplier) throws JsonCanNotParseException, ParseException, DataIsNullException, DataIsErrException, DataNoUpdateException, TokenLoseException {
        // A null response or empty data fails with DataIsNullException before any parser is
        // chosen.
        if (rawData == null || TextUtils.isEmpty(rawData.data)) {
            throw new DataIsNullException();
        }
        String data = rawData.data;
        if (isPb()) {
            if (mParser == null) {
                // An anonymous LetvPBParser is installed only when no parser was set beforehand.
                setParser(new LetvPBParser<T>() {

                    @Override
                    protected LTHeaderModelPBOuterClass.LTHeaderModelPB getHeader(T bean) {
                        return null;
                    }

                    @Override
                    protected T parse(byte[] content) throws Exception {
                        return null;
                    }
                });
            }
        } else {
            try {
                // The parser is chosen from a top-level key. For example, {"body":{}} gives
                // LetvMobileParser, {"bean":{}} gives LetvMasterParser, and anything else gives
                // LetvNormalParser. "body" is checked first, so an object with both keys gets the
                // mobile parser. Once set, mParser is reused for later parses of this request
                // without looking at the data again.
                if (mParser == null) {
                    JSONObject json = new JSONObject(data);
                    if (json.has("body")) {
                        setParser(new LetvMobileParser<T>(mFrom));
                    } else if (json.has("bean")) {
                        setParser(new LetvMasterParser<T>(mFrom));
                    } else {
                        setParser(new LetvNormalParser<T>(mFrom));
                    }
                }
            } catch (JSONException e) {
                // Data that isn't a JSON object becomes DataIsErrException. This check runs only
                // while no parser is set.
                throw new DataIsErrException();
            }
        }
        LetvBaseParser<T, ?> parser = mParser;
        if (parser != null) {
            parser.setClz(mClass);
            // Results from the network go to mNetworkEntry; results from any other supplier go to
            // mCacheEntry.
            if (supplier == VolleyResponse.ResponseSupplier.NETWORK) {
                mNetworkEntry = parser.doParse(data);
            } else {
                mCacheEntry = parser.doParse(data);
            }
        }
    }

}
