/*
 * One process-wide, unsynchronized ArrayList of BaseActivity references, starting empty.
 */
package com.letv.yys.flow.sdk.cache;

import com.letv.yys.flow.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MemCache {
	public static List<BaseActivity> activityList = new ArrayList<BaseActivity>();
}
