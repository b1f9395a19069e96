/*
 * Serializable wrapper around a list of photo info beans; the int constructor only presizes the
 * list, the no-arg one uses the default size.
 */
package com.letv.core.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个问题中图片信息列表结构体
 */
public class PhotoFilesInfoBean implements Serializable {

    private static final long serialVersionUID = 7362772535691590409L;
    private List<PhotoInfoBean> photo;// 图片信息列表结构体

    /**
     * i is only the initial capacity, so the list still starts empty; a negative i makes ArrayList
     * throw IllegalArgumentException.
     */
    public PhotoFilesInfoBean(int i) {
        photo = new ArrayList<PhotoInfoBean>(i);
    }

    public PhotoFilesInfoBean() {
        photo = new ArrayList<PhotoInfoBean>();
    }

    public List<PhotoInfoBean> getPhoto() {
        return photo;
    }

    /**
     * Stores the given list itself, so later changes through either reference are shared.
     */
    public void setPhoto(List<PhotoInfoBean> photo) {
        this.photo = photo;
    }

}
