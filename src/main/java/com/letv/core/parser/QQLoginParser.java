/*
 * Builds a UserBean from a QQ login response nested three levels deep: result, then result.bean,
 * then bean.user_connect. The token comes from the result level, most profile fields from bean,
 * and the external ssouid from user_connect. All three objects are fetched before any field is
 * read.
 */
package com.letv.core.parser;

import com.letv.core.bean.UserBean;

import org.json.JSONObject;

public class QQLoginParser extends LetvMobileParser<UserBean> {

    @Override
    public UserBean parse(JSONObject jsonObject) throws Exception {
        UserBean userBean = new UserBean();
        JSONObject resultObj = getJSONObject(jsonObject, "result");
        JSONObject beanObj = getJSONObject(resultObj, "bean");
        JSONObject userConBean = getJSONObject(beanObj, "user_connect");
        // The token is read from result itself as sso_tk, not from the inner bean.
        userBean.tv_token = getString(resultObj, "sso_tk");
        userBean.picture = getString(beanObj, "picture");
        userBean.uid = getString(beanObj, "uid");
        userBean.username = getString(beanObj, "username");
        userBean.email = getString(beanObj, "email");
        userBean.nickname = getString(beanObj, "nickname");
        userBean.status = getString(beanObj, "status");
        userBean.status = getString(beanObj, "status");
        // The response key is lastModifyPwdTime, stored under the shorter name lastModifyTime.
        userBean.lastModifyTime = getString(beanObj, "lastModifyPwdTime");
        userBean.mobile = getString(beanObj, "mobile");
        userBean.ssouid = getString(userConBean, "oauth_uid");

        return userBean;
    }

}
