/*
 * Fills a UserInfo from a user response. Top-level errorCode, message and tv_token are copied when
 * present, and the bean profile fields are read only when status equals "1". Every field is
 * optional, so an absent key leaves the matching setter uncalled.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser extends AbstractParser {

    @Override
    public BaseType parse(JSONObject jsonObject) throws JSONException {

        UserInfo data = new UserInfo();
        JSONObject obj = jsonObject;
        if(obj.has("errorCode")) {
            data.setErrorCode(obj.getString("errorCode"));    
        }
        if(obj.has("message")) {
            data.setMessage(obj.getString("message"));    
        }
        // tv_token is stored as the token first, so it acts as a fallback that a later sso_tk
        // inside bean overwrites. Example: tv_token "a" and bean.sso_tk "b" give tk "b"; with
        // status "0", tk stays "a".
        if(obj.has("tv_token")) {
            data.setTk(obj.getString("tv_token"));    
        }
        if(obj.has("status")) {
        	String status = obj.getString("status");
	        // Any status other than the exact string "1", including a missing one, skips the whole
	        // bean block.
	        if(status.equals("1")) {
	        	if(obj.has("bean")){
	        		JSONObject bodyobj = obj.getJSONObject("bean");
	        		if (bodyobj.has("uid")) {
	        			data.setUid(bodyobj.getString("uid"));
	        		}
	                if(bodyobj.has("username")) {
	                    data.setUsername(bodyobj.getString("username"));    
	                }
	                if(bodyobj.has("registTime")) {
	                    data.setRegistTime(bodyobj.getString("registTime"));    
	                }
	                if(bodyobj.has("email")) {
	                    data.setEmail(bodyobj.getString("email"));    
	                }
	                if(bodyobj.has("mobile")) {
	                    data.setMobile(bodyobj.getString("mobile"));    
	                }
	                if(bodyobj.has("isvip")) {
	                    data.setIsvip(bodyobj.getString("isvip"));    
	                }
	                if(bodyobj.has("point")) {
	                    data.setPoint(bodyobj.getString("point"));    
	                }
	                if(bodyobj.has("picture")) {
	                    data.setPicture(bodyobj.getString("picture"));    
	                }
	                if(bodyobj.has("nickname")) {
	                    data.setNickname(bodyobj.getString("nickname"));    
	                }
	                // This call must stay after the tv_token read above, since the last setTk call
	                // wins.
	                if(bodyobj.has("sso_tk")) {
	                	data.setTk(bodyobj.getString("sso_tk"));	
	                }
	                if(bodyobj.has("vipday")) {
	                    data.setVipday(bodyobj.getString("vipday"));	
	                }
	        	}
	        }
        }      

        return data;
    }

}
