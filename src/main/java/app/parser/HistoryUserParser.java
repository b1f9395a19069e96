/*
 * Rebuilds a saved history user from a JSON string. It passes uid, username, nickname, email and
 * mobile through StringUtils2.decode, and stores picture and loginType as read.
 */
package app.parser;

import android.text.TextUtils;

import com.zenromex.login.network.bean.HistoryUserBean;

import org.json.JSONObject;

import app.util.StringUtils2;

public class HistoryUserParser extends JsonObjectParser<HistoryUserBean> {

    public HistoryUserBean parseHistoryUser(String json) {
        HistoryUserBean user = new HistoryUserBean();
        // Null or empty input returns a blank bean instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return user;
        }
        try {
            JSONObject object = new JSONObject(json);
            user.setUid(StringUtils2.decode(getString(object, "uid")));
            user.setUsername(StringUtils2.decode(getString(object, "username")));
            user.setNickname(StringUtils2.decode(getString(object, "nickname")));
            user.setEmail(StringUtils2.decode(getString(object, "email")));
            user.setMobile(StringUtils2.decode(getString(object, "mobile")));
            user.setPicture(getString(object, "picture"));
            user.setLoginType(getInt(object, "loginType"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }
}
