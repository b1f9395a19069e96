package common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ContactCard;
import app.parser.HistoryUserParser;
import app.util.StringUtils2;

import com.letv.core.BaseApplication;

import com.zenromex.login.network.bean.HistoryUserBean;

/**
 * The login library's store on this device: the user who signed in last and how (the login
 * history the login screens read back), kept as one JSON record in the "login_history"
 * preferences, in the form HistoryUserParser reads (text fields url-encoded, the picture plain).
 */
public class HistoryUserStore {

    private static final String PREFS = "login_history";
    private static final String KEY_HISTORY = "history_user";
    private static final String KEY_CURRENT = "current_user";

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The last user saved; an empty bean when there is none. */
    public static HistoryUserBean getLastHistoryUser() {
        return new HistoryUserParser().parseHistoryUser(prefs().getString(KEY_HISTORY, ""));
    }

    /** The user who signed in now, saved by saveUserInfo; an empty bean when there is none. */
    public static HistoryUserBean getCurrentUser() {
        return new HistoryUserParser().parseHistoryUser(prefs().getString(KEY_CURRENT, ""));
    }

    public static void saveHistoryUser(ContactCard user, int loginType) {
        HistoryUserBean bean = new HistoryUserBean();
        bean.setUid(user.getUid());
        bean.setNickname(user.getCompany());
        bean.setEmail(user.getAddress());
        bean.setMobile(user.getDepartment());
        bean.setPicture(user.getPhone());
        bean.setLoginType(loginType);
        saveHistoryUser(bean);
    }

    public static void saveHistoryUser(HistoryUserBean user) {
        prefs().edit().putString(KEY_HISTORY, toJson(user)).apply();
    }

    /** Keeps the signed-in user's uid, nickname, email and picture (login type 0: not yet known). */
    public static void saveUserInfo(String uid, String nickname, String email, String picture) {
        HistoryUserBean bean = new HistoryUserBean();
        bean.setUid(uid);
        bean.setNickname(nickname);
        bean.setEmail(email);
        bean.setPicture(picture);
        prefs().edit().putString(KEY_CURRENT, toJson(bean)).apply();
    }

    private static String toJson(HistoryUserBean user) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", StringUtils2.encode(user.getUid()));
            object.put("username", StringUtils2.encode(user.getUsername()));
            object.put("nickname", StringUtils2.encode(user.getNickname()));
            object.put("email", StringUtils2.encode(user.getEmail()));
            object.put("mobile", StringUtils2.encode(user.getMobile()));
            object.put("picture", user.getPicture() == null ? "" : user.getPicture());
            object.put("loginType", user.getLoginType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
