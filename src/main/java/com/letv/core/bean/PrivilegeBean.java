/*
 * Holds a privilege's title, URL and mobile picture as strings.
 */
package com.letv.core.bean;

public class PrivilegeBean implements LetvBaseBean {
    public String title;
    public String url;
    public String mobilePic;
}
