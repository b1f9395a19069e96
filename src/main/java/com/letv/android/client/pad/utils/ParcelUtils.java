package com.letv.android.client.pad.utils;

import android.os.Parcel;

/**
 * 读写可为null的字符串：先写一个标记位
 */
public class ParcelUtils {

	public static void writeStringToParcel(Parcel out, String value) {
		if (value != null) {
			out.writeInt(1);
			out.writeString(value);
		} else {
			out.writeInt(0);
		}
	}

	public static String readStringFromParcel(Parcel in) {
		return in.readInt() == 1 ? in.readString() : null;
	}
}
