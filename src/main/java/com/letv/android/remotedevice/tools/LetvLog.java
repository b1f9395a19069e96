/*
 * Thin wrappers over android.util.Log: the one-argument methods log under the fixed tag Letv, and
 * the two-argument ones under the caller's tag.
 */
package com.letv.android.remotedevice.tools;

import android.util.Log;

/**
 * utils for log
 * 
 * 
 */
public class LetvLog {

	public static final boolean B_DEBUG = true;
	public static final String S_LOGTAG = "Letv";

	public static void d(String s) {
		Log.d(S_LOGTAG, s);
	}

	public static void e(String s) {
		Log.e(S_LOGTAG, s);
	}

	public static void i(String s) {
		Log.i(S_LOGTAG, s);
	}

	public static void v(String s) {
		Log.v(S_LOGTAG, s);
	}

	public static void d(String tag, String s) {
		// A null message is logged as the text "null"; the other two-argument methods pass the
		// message to Log as given.
		if (s == null) {
			Log.d(tag, "null");
			return;
		} else {
			Log.d(tag, s);
			return;
		}
	}

	public static void e(String tag, String s) {
		Log.e(tag, s);
	}

	public static void i(String tag, String s) {
		Log.i(tag, s);
	}

	public static void v(String tag, String s) {
		Log.v(tag, s);
	}
}
