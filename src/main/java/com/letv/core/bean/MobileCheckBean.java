/*
 * Carries code, message, provider, pay type and two price strings from a check reply; each starts
 * as an empty string rather than null.
 */
package com.letv.core.bean;

public class MobileCheckBean implements LetvBaseBean {

    private static final long serialVersionUID = -6102728843865257893L;

    public String code = "";
    public String msg = "";
    public String provider = "";
    public String payType = "";
    public String price = "";
    public String gjprice = "";
}
