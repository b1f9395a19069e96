package com.letv.core.bean;

/**
 * 
 * @Description DrmSo URL信息
 */
public class DrmSoUrlBean implements LetvBaseBean {

    /** DrmSo 版本 **/
    public String version = "";
    /** DrmSo 下载地址 **/
    public String url = "";
    /** DrmSo MD5信息 **/
    public String md5 = "";
    /** 编码 **/
    public String pcode = "all";
    /** DrmSo文件大小 **/
    public int size;

}
