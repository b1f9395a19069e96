/*
 * Lets the long-watch controller see each touch-down inside this container. onInterceptTouchEvent
 * reports ACTION_DOWN when a controller is set, then returns the default result, so children still
 * receive the event.
 */
package com.letv.android.client.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import album.ads.LongWatchController;

public class AlbumPlayContainView extends RelativeLayout {

	public AlbumPlayContainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AlbumPlayContainView(Context context) {
		super(context);
	}
	
	private LongWatchController longWatchController;
	
	public void setLongWatchController(LongWatchController longWatchController) {
		this.longWatchController = longWatchController;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN && longWatchController != null){
			longWatchController.onTouchDown();
		}
		return super.onInterceptTouchEvent(ev);
	}
}
