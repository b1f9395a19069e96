/*
 * Describes one recommended app: its name, description, download URL and two icon URLs, plus name
 * and flag fields.
 */
package com.letv.core.bean;

public class RecommendApp implements LetvBaseBean {
    private static final long serialVersionUID = 6209688347776857744L;
    public String app_name;// APP名称
    public String desc;// 描述
    public String dwonUrl;// APP下载地址
    public String imgBigUrl;// APP图标大图地址
    public String imgUrl;// APP图标地址
    /**
     * Starts false, so an app counts as not installed until this is set.
     */
    public boolean isInstall = false;// 是否安装
    public String name;
    public boolean flag;
}
