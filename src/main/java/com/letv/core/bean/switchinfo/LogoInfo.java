/*
 * Serializable holder for a logo's status, icon, comments and jump URL, accessed through plain
 * getters and setters.
 */
package com.letv.core.bean.switchinfo;

import java.io.Serializable;

public class LogoInfo implements Serializable {
    private static final long serialVersionUID = 5718270457840740780L;
    /**
     * The status constants are strings, so comparisons against them need equals rather than ==.
     */
    public static final String RESULT_FAIL = "0";
    public static final String RESULT_SUCCESS = "1";

    /**
     * Stays null until setStatus is called; nothing here checks it against RESULT_FAIL or
     * RESULT_SUCCESS.
     */
    private String status = null;
    private String icon;
    private String comments;
    private String jumpUrl;

    public String getComments() {
        return comments;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
