/*
 * Holds one day of a live-booking schedule: a date and weekday, the current date and weekday, and
 * a DateListArrayBean.
 */
package com.letv.core.bean;

/**
 * 直播预约节目单的数据bean
 */
public class ProgramInfo implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public String date = null;
    public String week_day = null;
    public String current_date = "";
    public String current_week_day = "";
    public DateListArrayBean dateListArrayBean;

    @Override
    public String toString() {
        // Appends the five values after a fixed label, separated by ";;;"; date and week_day print
        // as "null" until set, the current fields as empty text.
        return "date-week_day-current_date-current_week_day-dateListArrayBean" + date + ";;;" + week_day + ";;;"
                + current_date + ";;;" + current_week_day + ";;;" + dateListArrayBean;
    }

}
