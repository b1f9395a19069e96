/*
 * Holds an icon, a URL and a name, all null until assigned.
 */
package com.letv.core.bean;

public class ExchangePopBean implements LetvBaseBean {
    public String icon;
    public String url;
    public String name;
}
