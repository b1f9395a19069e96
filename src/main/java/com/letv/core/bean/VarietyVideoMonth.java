/*
 * One month of variety show videos with its year, month and time strings. It starts collapsed with
 * an empty video list.
 */
package com.letv.core.bean;

import com.letv.base.R;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;

public class VarietyVideoMonth implements LetvBaseBean {

    public ArrayList<VideoBean> childList;
    public String year;
    public String month;
    public String time;
    public boolean isExpanded;

    public VarietyVideoMonth() {
        childList = new ArrayList<VideoBean>();
        isExpanded = false;
    }

    /**
     * Builds a label as year, year suffix, month, month suffix from string resources. For example,
     * year Y and month M give Y, the year label, M, the month label. Note that month is the first
     * parameter.
     */
    public static String jointDate(String month, String year) {
        String string = LetvUtils.getString(R.string.year);
        String string2 = LetvUtils.getString(R.string.month);
        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append(string);
        buffer.append(month);
        buffer.append(string2);
        return buffer.toString();
    }

}
