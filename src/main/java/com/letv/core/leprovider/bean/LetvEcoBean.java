package com.letv.core.leprovider.bean;

/**
 * One tag of the system's eco tag provider (content://com.letv.android.eco/tags), one cursor row.
 */
public class LetvEcoBean {
    private String tagid;
    private String name;
    private String icon;
    private String bigicon;
    private String type;
    private String app;
    private String typename;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBigicon(String bigicon) {
        this.bigicon = bigicon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
