/*
 * Holds a shown flag and a target view, and can build a fully rounded background in its background
 * colour. isShown reports the flag rather than the view's real visibility.
 */
package com.letv.android.client.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.View;

public class BottomRedPointView extends View{
	
	private int backgroundColor;
	
	private boolean shown = false;
	private View target;

	public BottomRedPointView(Context context) {
		super(context);
	}

	private int dipToPx(int dip){
	       return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
   }
	/**
	 * Radius is 80 dp converted to pixels through the display density. The eight values give an x
	 * and a y radius for each of the four corners.
	 */
	private ShapeDrawable getDefaultBackground() {
	       int r = dipToPx(80);
	       float[] outerR = new float[] { r, r, r, r, r, r, r, r };
	       RoundRectShape rr = new RoundRectShape(outerR, null, null);
	       ShapeDrawable drawable = new ShapeDrawable(rr);
	       drawable.getPaint().setColor(backgroundColor);
	       return drawable;
	   }

	public View getTarget() {
		return target;
	}

	@Override
	public boolean isShown() {
		return shown;
	}

	
}
