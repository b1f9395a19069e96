/*
 * One year of variety show videos holding its months. The month list starts empty, so getAllMonth
 * can add it directly.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class VarietyVideoYear implements LetvBaseBean {

    /**
     * 日期使用（自定） 形式为YYYY
     */
    public String year;
    /**
     * 日期对应的节目集合
     */
    public ArrayList<VarietyVideoMonth> arrayMonth;

    public VarietyVideoYear() {
        arrayMonth = new ArrayList<VarietyVideoMonth>();
    }
}
