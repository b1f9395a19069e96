/*
 * Serializable record of one photo's local path, web path and description; the description getter
 * turns null into "".
 */
package com.letv.core.bean;

import java.io.Serializable;

/**
 * 单个问题中的图片信息结构体
 */
public class PhotoInfoBean implements Serializable {

    private static final long serialVersionUID = 4567695659360500759L;
    public String photoPath;
    public String webPath;// 图片路径
    private String photoDesc;// 图片描述

    /**
     * This constructor leaves webPath null, so callers needing a web path must use the
     * three-argument form or set it later.
     */
    public PhotoInfoBean(String photoPath, String photoDesc) {
        this.photoPath = photoPath;
        this.photoDesc = photoDesc;
    }

    public PhotoInfoBean(String photoPath, String photoDesc, String webPath) {
        this.photoPath = photoPath;
        this.photoDesc = photoDesc;
        this.webPath = webPath;
    }

    public String getPhotoDesc() {
        // Returns "" instead of null, so callers can use the result directly in text.
        return photoDesc == null ? "" : photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }
}
