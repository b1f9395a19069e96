package com.letv.core.bean;

/**
 * The data of a tab indicator block.
 */
public class TabIndicatorDataBean implements LetvBaseBean {
}
