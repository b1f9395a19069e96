/*
 * Holds banner HomeMetaData plus a flag marking it as default data.
 */
package com.letv.core.bean;

public class VipBannerInfoBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public HomeMetaData data;
    public boolean isDefaultData;
}
