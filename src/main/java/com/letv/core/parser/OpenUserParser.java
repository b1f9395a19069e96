/*
 * Parses a user-account response in two stages. canParse checks the top-level "status" and
 * "errorCode", recording the message, the error code and any "sso_tk" token. getData then selects
 * the "bean" object, and parse maps it onto a UserBean. The token lives in an instance field
 * between these steps, so parse copies it only if canParse stored one earlier on the same
 * instance. Only the first element of "vipinfo" is read.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenUserParser extends LetvMasterParser<LetvBaseBean> {

    /**
     * Key names for the response. ERRORCODE, MESSAGE and BEAN are protected, so subclasses can see
     * them.
     */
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
    private final String EDUCATION = "education";
    private final String INDUSTRY = "industry";
    private final String JOB = "job";
    private final String INCOME = "income";
    private final String LASTLOGINTIME = "lastLoginTime";
    private final String LASTLOGINIP = "lastLoginIp";
    private final String VIPINFO = "vipinfo";
    private final String TV_TOKEN = "sso_tk";
    /**
     * Set by canParse and copied onto the UserBean in parse. It is never cleared, so a token from
     * an earlier response stays if a later one lacks "sso_tk".
     */
    private String tv_token;
    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // A missing "status" rejects the response before any message or error code is
            // recorded.
            if (!obj.has(STATUS)) {
                return false;
            }
            int status = obj.getInt(STATUS);
            // optInt defaults to 0, so an absent "errorCode" counts as success when status is 1.
            int errorCode = obj.optInt(ERRORCODE);
            String message = obj.optString(MESSAGE);
            setMessage(message);
            // Only status 1 with error code 0 passes. For example, status 1 with errorCode 3
            // stores 3 through setErrCode and returns false.
            if (status == 1 && errorCode == 0) {
            	//add取出sso_tk
            	if(has(obj, TV_TOKEN))
            		tv_token = getString(obj,TV_TOKEN);
            	return true;
            }
            setErrCode(errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        JSONObject obj = new JSONObject(data);
        // Only the "bean" object reaches parse. The top-level fields were already read by
        // canParse.
        return getJSONObject(obj, BEAN);
    }

    @Override
    protected UserBean parse(JSONObject obj) {
        UserBean user = new UserBean();
        user.uid = getString(obj, UID);
        user.username = getString(obj, USERNAME);
        user.status = getString(obj, STATUS);
        user.gender = getString(obj, GENDER);
        user.qq = getString(obj, QQ);
        user.registIp = getString(obj, REGISTIP);
        user.registTime = getString(obj, REGISTTIME);
        user.lastModifyTime = getString(obj, LASTMODIFYTIME);
        user.birthday = getString(obj, BIRTHDAY);
        user.nickname = getString(obj, NICKNAME);
        user.msn = getString(obj, MSN);
        user.registService = getString(obj, REGISTSERVICE);
        user.email = getString(obj, EMAIL);
        user.mobile = getString(obj, MOBILE);
        user.province = getString(obj, PROVINCE);
        user.city = getString(obj, CITY);
        user.postCode = getString(obj, POSTCODE);
        user.address = getString(obj, ADDRESS);
        user.mac = getString(obj, MAC);
        user.picture = getString(obj, PICTURE);
        user.name = getString(obj, NAME);
        user.contactEmail = getString(obj, CONTACTEMAIL);
        user.delivery = getString(obj, DELIVERY);
        user.point = getString(obj, POINT);
        user.level_id = getString(obj, LEVEL_ID);
        user.isvip = getString(obj, ISVIP);
        user.education = getString(obj, EDUCATION);
        user.industry = getString(obj, INDUSTRY);
        user.job = getString(obj, JOB);
        user.income = getString(obj, INCOME);
        user.lastLoginTime = getString(obj, LASTLOGINTIME);
        user.lastLoginIp = getString(obj, LASTLOGINIP);
        // An empty or never-set token leaves user.tv_token at its default value.
        if(!TextUtils.isEmpty(tv_token))
        	user.tv_token = tv_token;
        
        if(has(obj, VIPINFO)){
        	JSONArray arr = getJSONArray(obj, VIPINFO);
        	// Only the first VIP record is mapped. Any further elements are ignored.
        	if(arr != null && arr.length()>0){
	        	JSONObject vipInfo = getJSONObject(arr, 0);
	        	user.vipInfo = new UserBean.VipInfo();
	        	user.vipInfo.id = getString(vipInfo, "id");
	        	user.vipInfo.username = getString(vipInfo, "username");
	        	user.vipInfo.canceltime = getLong(vipInfo, "canceltime");
	        	user.vipInfo.orderFrom = getInt(vipInfo, "orderFrom");
	        	user.vipInfo.productid = getInt(vipInfo, "productid");
        	}
        }

        return user;
    }

}
