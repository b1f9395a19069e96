/*
 * Holds the title, description, picture and skip URL of a post-payment operation.
 */
package com.letv.core.bean;

public class PaySucceedOperationBean implements LetvBaseBean {

    public String title;
    public String description;
    public String pic;
    public String skipUrl;
}
