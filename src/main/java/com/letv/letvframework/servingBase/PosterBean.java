package com.letv.letvframework.servingBase;

import bean.BaseBean;

/**
 * A poster picture and its size in pixels.
 */
public class PosterBean implements BaseBean {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
