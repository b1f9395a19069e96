package com.letv.android.client.album.half.parser;

import com.letv.core.bean.CommentBean;
import com.letv.core.bean.CommentDetailBean;
import com.letv.core.parser.LetvMasterParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * One comment with the first page of its replies: the body holds the comment's fields, its user,
 * and its replies under "data", each read by ReplyParser.
 */
public class CommentDetailParser extends LetvMasterParser<CommentDetailBean> {

    protected final String HEADER = "header";
    protected final String BODY = "body";
    protected final String STATUS = "status";
    private final String USER = "user";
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
    public CommentDetailBean parse(JSONObject obj) throws JSONException {
        CommentDetailBean bean = new CommentDetailBean();
        bean._id = getString(obj, "_id");
        bean.content = getString(obj, "content");
        bean.vtime = getString(obj, "vtime");
        bean.htime = getInt(obj, "htime");
        bean.city = getString(obj, "city");
        bean.like = getInt(obj, "like");
        if (has(obj, "isLike")) {
            bean.isLike = getBoolean(obj, "isLike");
        }
        bean.replynum = getInt(obj, "replynum");
        bean.img = getString(obj, "img");
        bean.imgOri = getString(obj, "imgOri");
        bean.img310 = getString(obj, "img310");
        bean.img180 = getString(obj, "img180");
        bean.pid = getLong(obj, "pid");
        bean.vid = getLong(obj, "vid");
        bean.cid = getString(obj, "cid");
        bean.user = new CommentBean.User();
        JSONObject user = getJSONObject(obj, USER);
        bean.user.uid = getString(user, "uid");
        bean.user.username = getString(user, "username");
        bean.user.ssouid = getString(user, "ssouid");
        bean.user.photo = getString(user, "photo");
        bean.user.isvip = getInt(user, "isvip");
        bean.user.isStar = getInt(user, "isStar") == 1;
        bean.data = new LinkedList<>();
        JSONArray replies = getJSONArray(obj, DATA);
        if (replies != null) {
            for (int i = 0; i < replies.length(); i++) {
                bean.data.add(new ReplyParser().parse(replies.getJSONObject(i)));
            }
        }
        return bean;
    }
}
