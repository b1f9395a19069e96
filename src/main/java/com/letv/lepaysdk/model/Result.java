/*
 * Wraps a server reply envelope. fromJsonObject reads code, errorcode, msg and data, and missing
 * keys become 0 or "".
 */
package com.letv.lepaysdk.model;

import org.json.JSONObject;

public class Result {

	/**
	 * -1 is only the default for a bare constructor; fromJsonObject replaces it with 0 when "code"
	 * is missing.
	 */
	public int code = -1;
	public int errorcode;
	public String msg;
	public String data = new String();

	public Result() {
	}

	public static class ResultConstant {

		public static String code = "code";
		
		@Deprecated
		public static String errorcode = "errorcode";
		@Deprecated
		public static String errormsg = "msg";
	}

	public static Result fromJsonObject(JSONObject jsonObject) {

		Result result = new Result();
		result.code = jsonObject.optInt("code");
		result.errorcode = jsonObject.optInt("errorcode");
		result.msg = jsonObject.optString("msg");
		result.data =jsonObject.optString("data");
		return result;
	}

	@Override
	public String toString() {
		return "Result [code=" + code + ",errorcode=" + errorcode + " ,errormsg=" + msg + ",data="
				+ data + "]";
	}
}
