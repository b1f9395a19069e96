/*
 * Turns one reply JSON object into a ReplyBean. Flat fields come from the top-level object, and
 * the author and origin come from the nested "user" and "source" objects, all read through the
 * getters inherited from LetvMasterParser. A nested "reply" object is handed to a fresh
 * ReplyParser, so a reply that quotes a reply, which quotes another, becomes a matching chain of
 * ReplyBean objects.
 */
package com.letv.android.client.album.half.parser;

import com.letv.core.bean.CommentBean;
import com.letv.core.bean.ReplyBean;
import com.letv.core.parser.LetvMasterParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyParser extends LetvMasterParser<ReplyBean> {

    protected final String STATUS = "status";
    private final String _ID = "_id";
    private final String COMMENT_ID = "commentid";
    private final String CONTENT = "content";
    private final String VTIME = "vtime";
    private final String CTIME = "ctime";
    private final String CITY = "city";
    private final String LIKE = "like";
    private final String FLAG = "flag";

    private final String ISLIKE = "isLike";

    private final String USER = "user";
    private final String UID = "uid";
    private final String SSOUID = "ssouid";
    private final String USERNAME = "username";
    private final String PHOTO = "photo";
    private final String ISVIP = "isvip";
    private final String ISSTAR = "isStar";

    private final String SOURCE = "source";
    private final String LINK = "link";
    private final String DETAIL = "detail";
    private final String ID = "id";

    private final String REPLY = "reply";

    @Override
    public ReplyBean parse(JSONObject obj) throws JSONException {
        ReplyBean bean = new ReplyBean();
        bean._id = getString(obj, _ID);
        bean.city = getString(obj, CITY);
        bean.commentid = getString(obj, COMMENT_ID);
        bean.content = getString(obj, CONTENT);
        bean.ctime = getLong(obj, CTIME);
        bean.flag = getInt(obj, FLAG);
        bean.like = getInt(obj, LIKE);
        // isLike is written only when the key exists, so a reply without it keeps the bean's
        // default value.
        if (has(obj, ISLIKE)) {
            bean.isLike = getBoolean(obj, ISLIKE);
        }
        // A new User is created before anything is read, so bean.user is never null when parse
        // returns; the same holds for bean.source.
        bean.user = new CommentBean.User();
        JSONObject userObj = getJSONObject(obj, USER);
        bean.user.uid = getString(userObj, UID);
        bean.user.username = getString(userObj, USERNAME);
        bean.user.ssouid = getString(userObj, SSOUID);
        bean.user.photo = getString(userObj, PHOTO);
        bean.user.isvip = getInt(userObj, ISVIP);
        // isStar is true only when the stored integer is exactly 1; 0, 2 or any other number gives
        // false.
        bean.user.isStar = getInt(userObj, ISSTAR) == 1;

        bean.source = new CommentBean.Source();
        JSONObject souceObj = getJSONObject(obj, SOURCE);
        bean.source.detail = getString(souceObj, DETAIL);
        bean.source.link = getString(souceObj, LINK);
        bean.source.id = getInt(souceObj, ID);
        bean.vtime = getString(obj, VTIME);
        if (has(obj, REPLY)) {
            JSONObject replyObj = getJSONObject(obj, REPLY);
            // Recursion stops at a null or empty reply object. Each nesting level gets its own
            // parser, so depth follows the JSON nesting.
            if (replyObj != null && replyObj.length() > 0) {
                bean.reply = new ReplyParser().parse(replyObj);
            }
        }
        return bean;
    }
}
