package com.letv.android.client.album.half.parser;

import com.letv.core.bean.ReplyListBean;
import com.letv.core.parser.LetvMasterParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * A page of a comment's replies: {"header":{"status":1},"body":{"result":"200","total":..,"rule":..,"data":[..]}},
 * each reply read by ReplyParser. Another result is kept as the error message.
 */
public class ReplyListParser extends LetvMasterParser<ReplyListBean> {

    protected final String HEADER = "header";
    protected final String BODY = "body";
    protected final String STATUS = "status";
    private final String RESULT = "result";
    private final String TOTAL = "total";
    private final String RULE = "rule";
    private final String DATA = "data";

    private int status;

    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (!object.has(HEADER)) {
                return false;
            }
            status = getInt(object.getJSONObject(HEADER), STATUS);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return status == 1;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return status == 1 ? getJSONObject(new JSONObject(data), BODY) : null;
    }

    @Override
    public ReplyListBean parse(JSONObject dataBlock) throws JSONException {
        ReplyListBean result = new ReplyListBean();
        result.status = getString(dataBlock, RESULT);
        if (!"200".equals(result.status)) {
            result.errorMsg = result.status;
            return result;
        }
        result.total = getInt(dataBlock, TOTAL);
        result.rule = getInt(dataBlock, RULE);
        result.data = new LinkedList<>();
        JSONArray array = getJSONArray(dataBlock, DATA);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                result.data.add(new ReplyParser().parse(array.getJSONObject(i)));
            }
        }
        return result;
    }
}
