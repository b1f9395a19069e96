/*
 * Same shape as ProgramInfo: a date, weekday, current date and weekday, and a DateListArrayBean.
 */
package com.letv.core.bean;

public class ProgramInfoBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public String date = null;
    public String week_day = null;
    public String current_date = "";
    public String current_week_day = "";
    public DateListArrayBean dateListArrayBean;

    @Override
    public String toString() {
        // Prints a fixed label, then the five values joined by ";;;", so unset date or week_day
        // shows as "null".
        return "date-week_day-current_date-current_week_day-dateListArrayBean" + date + ";;;" + week_day + ";;;"
                + current_date + ";;;" + current_week_day + ";;;" + dateListArrayBean;
    }

}
