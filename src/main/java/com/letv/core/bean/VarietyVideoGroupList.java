/*
 * Groups variety show videos by year and then month, alongside two separately held month
 * references and a mark id.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class VarietyVideoGroupList implements LetvBaseBean {

    public ArrayList<VarietyVideoYear> varietyVideoYearList;
    public VarietyVideoMonth mFirstVarietyVideoMonth;
    public VarietyVideoMonth mVarietyVideoMonth;
    public String markid;

    public VarietyVideoGroupList() {
        varietyVideoYearList = new ArrayList<VarietyVideoYear>();
    }

    /**
     * Flattens each year's months into a new list, in year order then month order, and an empty
     * year list gives an empty result. The list is new but shares the month objects, so changes to
     * a month show in both.
     */
    public ArrayList<VarietyVideoMonth> getAllMonth() {
        ArrayList<VarietyVideoMonth> allMonth = new ArrayList<VarietyVideoMonth>();
        for (VarietyVideoYear eachYear : varietyVideoYearList) {
            allMonth.addAll(eachYear.arrayMonth);
        }

        return allMonth;
    }

}
