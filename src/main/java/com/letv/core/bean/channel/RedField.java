/*
 * Holder of two string fields; it does not implement LetvBaseBean.
 */
package com.letv.core.bean.channel;

/**
 * 相关类型
 */
public class RedField {

    public String redFieldDetailList;

    public String redFieldTypeList;
}
