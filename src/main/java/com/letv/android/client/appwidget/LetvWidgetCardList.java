/*
 * Wraps the card items parsed from the wegitCardList object, along with a rows value kept as text.
 * The provider only draws cards when list holds four or more entries.
 */
package com.letv.android.client.appwidget;

import com.letv.core.bean.LetvBaseBean;

import java.util.List;

public class LetvWidgetCardList implements LetvBaseBean {
    private List<LetvWidgetCardBean> list;
    private String rows;

    public List<LetvWidgetCardBean> getList() {
        return list;
    }

    public String getRows() {
        return rows;
    }

    public void setList(List<LetvWidgetCardBean> list) {
        this.list = list;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
