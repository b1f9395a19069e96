/*
 * Holds one widget card item mapped from the card JSON: a pic34 image address that the provider
 * hands to Glide, a title, an at value, and the vid and pid ids. The provider stores each item as
 * a Serializable click extra and builds a play link from vid and pid.
 */
package com.letv.android.client.appwidget;

import com.letv.core.bean.LetvBaseBean;

public class LetvWidgetCardBean implements LetvBaseBean {
    private String pic34;
    private String title;
    private String at;
    private long vid;
    private long pid;

    public String getAt() {
        return at;
    }

    public String getPic34() {
        return pic34;
    }

    public long getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public long getVid() {
        return vid;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setPic34(String pic34) {
        this.pic34 = pic34;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
