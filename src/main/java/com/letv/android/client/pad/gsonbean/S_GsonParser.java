/*
 * Holds one Gson, created when the class loads, and turns JSON strings into an instance of the
 * requested class.
 */
package com.letv.android.client.pad.gsonbean;

import com.google.gson.Gson;

public final class S_GsonParser {
	public static Gson gson = null;
	static 
	{
		gson = new Gson();
	}
	public static <T> T GsonFromJson(String json, Class<T> clazz) {
		return  gson.fromJson(json, clazz);
	}
}
