/*
 * Draws a bubble behind its children: a filled body with an outline whose top-left corner rises to
 * a point. Padding reserves room for the point and the line. Widths and colors default from
 * resources and can be changed through setters, which take effect at the next draw.
 */
package com.letv.android.client.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.android.client.album.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.UIsUtils;

public class BubbleLayout extends LinearLayout {

	private float triangleWidth = UIsUtils.dipToPx(8.5f);
	private float lineWidth = UIsUtils.dipToPx(0.5f);
	private int lineColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_color_dfdfdf);
	private int contentColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_color_f9f9f9);

	public BubbleLayout(Context context) {
		this(context, null);
	}

	public BubbleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Setting a background, even a transparent one, lets this view group run onDraw.
		setBackgroundColor(Color.TRANSPARENT);
		// Padding is computed once from the default widths, so later setter calls do not change
		// it. The top inset is lineWidth + triangleWidth + 1 pixel, which keeps children below the
		// body's top edge.
		setPadding((int) (lineWidth * 2), (int) (lineWidth + triangleWidth + 1), (int) (lineWidth * 2), (int) (lineWidth * 2));
	}
	
	public void setContentColor(int contentColor) {
		this.contentColor = contentColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}
	
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
	
	public void setTriangleWidth(float triangleWidth) {
		this.triangleWidth = triangleWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		// Nothing is drawn once two line widths reach the triangle width. The defaults, 1dp
		// against 8.5dp, draw normally.
		if (lineWidth * 2 >= triangleWidth) {
			return;
		}
		int width = getWidth();
		// The path runs from the tip at (lineWidth, lineWidth) down the left side, along the
		// bottom and up the right side to the body's top edge at lineWidth + triangleWidth. It
		// then runs left along that edge, and close draws the diagonal back up to the tip.
		Path path = new Path();
		path.moveTo(lineWidth, lineWidth);
		path.lineTo(lineWidth, height - lineWidth);
		path.lineTo(width - lineWidth, height - lineWidth);
		path.lineTo(width - lineWidth, lineWidth + triangleWidth);
		path.lineTo(triangleWidth + lineWidth, triangleWidth + lineWidth);
		path.close();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(contentColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
		// The fill is drawn first, so the stroke lies on top of its edge.
		paint.reset();
		paint.setColor(lineColor);
		paint.setStrokeWidth(lineWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);
	}
}
