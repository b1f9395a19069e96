package com.letv.android.client.pad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * 底部导航栏：每个子View是一个标签，由TabBarController设置当前标签
 */
public class TabBar extends TabWidget {

	public TabBar(Context context) {
		super(context);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
