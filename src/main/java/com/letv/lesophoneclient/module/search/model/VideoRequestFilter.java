/*
 * Translates three numeric filter choices into the string parameters or, dr and rr; clickArea is
 * stored separately.
 */
package com.letv.lesophoneclient.module.search.model;

public class VideoRequestFilter {
    //排序类型
    public String or = "";
    public String dr = "";
    /**
     * 上映时间筛选参数值，单位为天
     全部传空
     今日=1
     近一周=7
     近一月=30
     近一年=365
     */
    public String rr = "";
    private int clickArea;

    public VideoRequestFilter(int orderType, int dateRange,  int releaseRange) {
        // 0 gives "", 1 gives "4" and 2 gives "1"; any other value leaves the initial "".
        switch (orderType){
            case 0:
                this.or = "";
                break;
            case 1:
                this.or = "4";
                break;
            case 2:
                this.or = "1";
                break;
        }
        // Non-zero values pass through as text, so 30 becomes "30"; 0 means no filter.
        if(dateRange == 0) {
            this.dr = "";
        }else{
            this.dr = dateRange + "";
        }

        // Indexes 0 to 4 map to the day counts listed above, so 2 gives "7"; any other index
        // leaves "".
        switch (releaseRange){
            case 0:
                this.rr = "";
                break;
            case 1:
                this.rr = "1";
                break;
            case 2:
                this.rr = "7";
                break;
            case 3:
                this.rr = "30";
                break;
            case 4:
                this.rr = "365";
                break;
        }
    }

    public int getClickArea() {
        return clickArea;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }
}
