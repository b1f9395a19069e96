/*
 * Date list for match and program schedules: the bean is itself an ArrayList of DateList entries,
 * each pairing a date with its weekday.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 赛程 节目单-日期集合 bean
 */
public class DateListArrayBean extends ArrayList<DateListArrayBean.DateList> implements LetvBaseBean {

    private static final long serialVersionUID = -1604031135363532651L;

    public static class DateList implements LetvBaseBean {

        private static final long serialVersionUID = -6002153538438158140L;

        /** 日期 */
        public String d;

        /** 星期 */
        public String weekday;

        @Override
        public String toString() {
            // Values follow the label with no separators, e.g. "d-weekday12Mon".
            return "d-weekday" + d + weekday;
        }

    }

}
