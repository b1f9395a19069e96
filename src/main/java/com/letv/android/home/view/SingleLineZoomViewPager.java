/*
 * Extends ViewPager so that a tap beside the centre page steps the pager one item.
 * dispatchTouchEvent records the raw touch-down point. On a lift within touch slop of that point,
 * it compares the tap with a box starting at the pager's screen position, one centre item wide and
 * one max item tall. A tap right or left of the box, within its vertical band, moves to the next
 * or previous item and sets the adapter's itemClickEnabled to false; any other tap sets it to
 * true. The adapter must be a ClipAdapter.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.letv.core.utils.LogInfo;
import com.letv.android.home.adapter.ClipAdapter;
import com.letv.core.utils.UIsUtils;

public class SingleLineZoomViewPager extends ViewPager {

	/**
	 * Multiplier on the tap box size; at 1 the box is exactly one centre item wide and one max
	 * item tall.
	 */
	private final int mode = 1;

	/**
	 * These widths use the same formula as SingleLineZoomScrollView, so the tap box matches the
	 * zoomed layout; for example, 332, 442, 415 and 552.
	 */
	private int itemWidth = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(28)) / 3;
	private int itemWidthWide = itemWidth * 4 /3;
	private int itemWidthCenter = itemWidth * 5 /4;
	private int itemWidthMax = itemWidthWide * 5 /4;

	private float downRawX;
	private float downRawY;

	public SingleLineZoomViewPager(Context context) {
		this(context, null);
	}

	public SingleLineZoomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {


		// The finger lift is checked only when it stays near the touch-down point, so a drag
		// that ends to the right or left of the page does not step.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
		}
		// Slop comes from the platform's scaled touch slop, so "near the touch-down point" scales
		// with screen density.
		int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (ev.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(ev.getRawX() - downRawX) <= touchSlop
				&& Math.abs(ev.getRawY() - downRawY) <= touchSlop) {

			int[] location = new int[2];
			getLocationOnScreen(location);
			LogInfo.log("devlog", "location[0] ---> " + location[0] + "  ,SingleLineZoomViewPager.this  --> " + SingleLineZoomViewPager.this);
			int left = location[0];
			int top = location[1];
			// Box edges in screen pixels; with the pager at x 0 and itemWidthCenter 415, a tap at
			// x 420 counts as a tap on the right.
			int right = left + itemWidthCenter*mode;
			int bottom = top + itemWidthMax*mode;
			float rawX = ev.getRawX();
			float rawY = ev.getRawY();
			int currentItem = getCurrentItem();
			// Taps above or below the band fall through to the else branch and re-enable item
			// clicks.
			if (rawX > right && rawY > top && rawY  < bottom){
				LogInfo.log("abc","click right --->  + " + currentItem);
				((ClipAdapter)(getAdapter())).itemClickEnabled = false;
				setCurrentItem(currentItem + 1);
			}else if (rawX < left && rawY > top && rawY  < bottom){
				LogInfo.log("abc","click left ---> " + currentItem);
				((ClipAdapter)(getAdapter())).itemClickEnabled = false;
				setCurrentItem(currentItem -1);
			}else{
				((ClipAdapter)(getAdapter())).itemClickEnabled = true;
			}

		}
		// The event is passed on after the flag is set, so the adapter's item views see the
		// updated itemClickEnabled when they handle this lift. Drags are handled normally by
		// ViewPager.
		return super.dispatchTouchEvent(ev);
	}
}
