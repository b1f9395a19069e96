/*
 * Constants for querying a content provider by key and value: its authority, the two column names
 * and the content URI built from the authority.
 */
package com.letv.tracker2.util;

import android.net.Uri;
import android.provider.BaseColumns;

public class ExtInfo {
	public static final String AUTHORITY = "com.letv.agnes.InfoProvider";

	public static final class Info implements BaseColumns {

		public static final String COLKEY = "KEY";

		public static final String COLVAL = "VALUE";

		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY);
	}
}
