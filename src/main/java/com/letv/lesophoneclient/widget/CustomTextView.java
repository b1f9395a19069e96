/*
 * Shrinks the text size on each draw until the current text fits the view's width minus horizontal
 * padding, starting every time from the size the view was created with. The original size is read
 * once in the constructor and never changes.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomTextView extends TextView {
	private Paint testPaint;
	private float cTextSize;
	private final float originalTextSize;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		originalTextSize = getTextSize();
	}

	// shrinks the text size until the text fits into the view's inner width
	private void refitText(String text, int textWidth) {
		// A width of zero, as before the first layout, skips refitting.
		if (textWidth > 0) {
			int availableWidth = textWidth - this.getPaddingLeft()
					- this.getPaddingRight();
			testPaint = new Paint();
			testPaint.set(this.getPaint());
			testPaint.setTextSize(originalTextSize);

			Rect bounds = new Rect();
			// Starts from the original size, so shorter text grows back after shrinking.
			testPaint.getTextBounds(text, 0, text.length(), bounds);

			int currentSize = bounds.width();
			cTextSize = originalTextSize;
			// Steps down one pixel at a time with a floor of one pixel; e.g. original 40 px text
			// measuring 300 in 250 available ends at the first size whose measured width is 250 or
			// less.
			while (currentSize > availableWidth && cTextSize > 1) {
				cTextSize--;
				testPaint.setTextSize(cTextSize);
				currentSize = (int) Math.ceil(testPaint.measureText(text));
			}
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		refitText(getText().toString(), getWidth());
	}
}
