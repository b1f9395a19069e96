/*
 * Carries a token and an access token as plain strings for a third-party mall.
 */
package com.letv.core.bean;

public class ThirdMallBean implements LetvBaseBean  {
	private static final long serialVersionUID = 1L;
	public String token;
	public String accessToken;
}
