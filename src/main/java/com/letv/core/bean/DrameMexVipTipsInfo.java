package com.letv.core.bean;

/**
 * Plain holder for a VIP tip's titles, remark, short description and one picture.
 */
public class DrameMexVipTipsInfo implements LetvBaseBean {
    private static final long serialVersionUID = 1;
    
    public String title;
    public String remark;
    public String subTitle;
    public String shortDesc;
    public String pic1;

}
