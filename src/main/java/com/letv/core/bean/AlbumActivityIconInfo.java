package com.letv.core.bean;

public class AlbumActivityIconInfo implements LetvBaseBean {
    public HomeMetaData skipInfo;
    public String icon;
}
