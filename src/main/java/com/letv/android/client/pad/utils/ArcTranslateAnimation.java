package com.letv.android.client.pad.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 沿弧线的平移动画：横向匀速，纵向先上后下（二次贝塞尔曲线，控制点在起点上方）
 */
public class ArcTranslateAnimation extends Animation {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public ArcTranslateAnimation(float fromX, float toX, float fromY, float toY) {
		mFromX = fromX;
		mToX = toX;
		mFromY = fromY;
		mToY = toY;
	}

	@Override
	protected void applyTransformation(float t, Transformation transformation) {
		float controlX = (mFromX + mToX) / 2;
		float controlY = Math.min(mFromY, mToY) - Math.abs(mToX - mFromX) / 2;
		float u = 1 - t;
		float dx = u * u * mFromX + 2 * u * t * controlX + t * t * mToX;
		float dy = u * u * mFromY + 2 * u * t * controlY + t * t * mToY;
		transformation.getMatrix().setTranslate(dx - mFromX, dy - mFromY);
	}
}
