/*
 * Holds a user's url, ids, names, picture and sso token plus error details; errorCode stays -1
 * unless it is set.
 */
package com.letv.core.bean;

public class CoolPadUserBean implements LetvBaseBean {
    public String url;
    public String uid;
    public String userName;
    public String nickName;
    public String picture;
    public String sso_tk;
    public String errorMessage; // 错误信息
    public int errorCode = -1; // 错误码，-1默认错误
}
