/*
 * Holds an sso token string together with a result string.
 */
package com.letv.core.bean;

public class DataBean implements LetvBaseBean {
    private static final long serialVersionUID = 6279172528856455997L;

    public String sso_tk;

    public String result;
}
