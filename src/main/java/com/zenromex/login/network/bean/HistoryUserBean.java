package com.zenromex.login.network.bean;

import app.model.Bean;

/**
 * The user last signed in on this device, kept for the next login screen: who it was and how
 * they signed in (loginType: 1 and 3 SMS or phone, 2 email, 4 QQ, 5 WeChat, 6 Alipay, 7 Sina).
 */
public class HistoryUserBean implements Bean {
    private String uid;
    private String username;
    private String nickname;
    private String email;
    private String mobile;
    private String picture;
    private int loginType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "HistoryUserBean{uid=" + uid + ", username=" + username + ", loginType=" + loginType + "}";
    }
}
