/*
 * Parses a user-binding response. canParse checks the top-level status and errorCode and records
 * the message, plus the error code or any tv_token. It accepts only status 1 with errorCode 0.
 * getData then picks out the nested "bean" object, and parse turns it into a UserBean that carries
 * only isIdentify. The tv_token field is the one piece of state kept between these calls.
 */
package com.letv.core.parser;

import com.letv.core.bean.UserBean;
import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BindUserParser extends LetvMasterParser<UserBean> {

    protected final String ERRORCODE = "errorCode";
    protected final String MESSAGE = "message";
    protected final String BEAN = "bean";

    private final String UID = "uid";
    private final String USERNAME = "username";
    private final String STATUS = "status";
    private final String GENDER = "gender";
    private final String QQ = "qq";
    private final String REGISTIP = "registIp";
    private final String REGISTTIME = "registTime";
    private final String LASTMODIFYTIME = "lastModifyTime";
    private final String BIRTHDAY = "birthday";
    private final String NICKNAME = "nickname";
    private final String MSN = "msn";
    private final String REGISTSERVICE = "registService";
    private final String EMAIL = "email";
    private final String MOBILE = "mobile";
    private final String PROVINCE = "province";
    private final String CITY = "city";
    private final String POSTCODE = "postCode";
    private final String ADDRESS = "address";
    private final String MAC = "mac";
    private final String PICTURE = "picture";
    private final String NAME = "name";
    private final String CONTACTEMAIL = "contactEmail";
    private final String DELIVERY = "delivery";
    private final String POINT = "point";
    private final String LEVEL_ID = "level_id";
    private final String ISVIP = "isvip";
    private final String CHKVIPDAY = "chkvipday";
    private final String VIPDAY = "vipday";
    private final String EDUCATION = "education";
    private final String INDUSTRY = "industry";
    private final String JOB = "job";
    private final String INCOME = "income";
    private final String LASTLOGINTIME = "lastLoginTime";
    private final String LASTLOGINIP = "lastLoginIp";
    private final String VIPINFO = "vipinfo";
    private final String TV_TOKEN = "tv_token";
    private final String SSOUID = "ssouid";
    private final String SCORE = "score";
    private final String ISIDENTIFY = "isIdentify";


    /**
     * Set by canParse from a successful response that carries tv_token; it keeps its previous
     * value when the key is absent.
     */
    private String tv_token;

    @Override
    protected boolean canParse(String result) {
        LogInfo.log("RequestUserByTokenTask data == " + result);
        try {
            JSONObject json = new JSONObject(result);

            // A body without a status key is rejected at once, before the message or error code is
            // recorded.
            if (json.has("status")) {
                // getInt throws JSONException for a non-numeric status, and the catch below turns
                // that into false. optInt yields 0 when errorCode is missing, so {"status":1}
                // alone counts as success.
                int status = json.getInt("status");
                int errorCode = json.optInt(ERRORCODE);
                // The message is stored whether or not the response turns out to be a success.
                this.setMessage(json.optString(MESSAGE));
                if (status == 1 && errorCode == 0) {
                    if (has(json, TV_TOKEN)) {
                        this.tv_token = getString(json, TV_TOKEN);
                    }
                    return true;
                }
                // Failure path: for example, status 0 with errorCode 1002 stores 1002 and falls
                // through to the final return false.
                this.setErrCode(errorCode);

            } else {
                return false;
            }

        } catch (JSONException e) {
            // Malformed JSON is printed here and also ends in the final return false.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return getJSONObject(new JSONObject(data), BEAN);
    }

    @Override
    public UserBean parse(JSONObject obj) throws JSONException {
        UserBean bean = new UserBean();
        bean.isIdentify = getString(obj, ISIDENTIFY);
        return bean;
    }
}
