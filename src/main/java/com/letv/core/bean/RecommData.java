/*
 * Holds recommended-app data: column list, focus apps, the main app list, a total count, a markid
 * and a status, read and written only through getters and setters.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class RecommData implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * The three lists start empty, but the setters store whatever is passed, including null, so
     * callers cannot rely on them staying non-null.
     */
    private List<RecommendColumn> columns = new ArrayList<RecommendColumn>();
    private List<RecommenApp> focusApps = new ArrayList<RecommenApp>();
    /**
     * totalNum is set on its own and is not derived from the size of any list here.
     */
    private int totalNum;
    private List<RecommenApp> appList = new ArrayList<RecommenApp>();
    private String markid;
    private String status;

    /**
     * Returns the stored list itself, not a copy, so changes by the caller show up in this object.
     */
    public List<RecommenApp> getAppList() {
        return this.appList;
    }

    public List<RecommendColumn> getColumns() {
        return this.columns;
    }

    public List<RecommenApp> getFocusApps() {
        return this.focusApps;
    }

    public String getMarkid() {
        return this.markid;
    }

    public String getStatus() {
        return this.status;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    /**
     * Replaces the stored reference; the old list is not cleared or merged.
     */
    public void setAppList(final List<RecommenApp> appList) {
        this.appList = appList;
    }

    public void setColumns(final List<RecommendColumn> columns) {
        this.columns = columns;
    }

    public void setFocusApps(final List<RecommenApp> focusApps) {
        this.focusApps = focusApps;
    }

    public void setMarkid(final String markid) {
        this.markid = markid;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTotalNum(final int totalNum) {
        this.totalNum = totalNum;
    }

}
