/*
 * Holds the code and message of an order reply as strings, plus ids and a url.
 */
package com.letv.core.bean;

public class HongkongOrderBean implements LetvBaseBean {

	public String code;
	public String msg;
	
    public String merchantBusinessId;
    public String lepayOrderNo;
    
    public String url;
}
