/*
 * Builds a LinearLayout from orientation, weight sum, gravity and clipping attributes. A root
 * element with no parent parses its own attributes and gets LinearLayout params with weight,
 * layout gravity, margins and padding. In createView, weight sum and gravity are applied only when
 * they differ from their defaults, and orientation is always applied. mLayout is protected so that
 * RadioGroupParser can put a RadioGroup in its place.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;

import org.xmlpull.v1.XmlPullParser;

public class LinearLayoutParser extends BaseViewParser {

	public static final String ORIENTATION = "orientation";
	public static final String ORIENTATION_NEW = "original";

	public static final String WEIGHT_SUM_NEW = "weightSum";
	public static final String WEIGHT_SUM = "weightSum";

	private boolean mIsVertical = false;

	// LinearLayout 权重分布
	private int mWeightSum = 1;

	protected LinearLayout mLayout;

	public LinearLayoutParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mLayout = new LinearLayout(mContext);
	}

	@Override
	public boolean createView(XmlPullParser parser, View parent) {
		boolean result = super.createView(parser, parent);
		if (!result) {
			return false;
		}
		if (parent == null) {
			createViewWithNoParent(parser);
		}
		if (mWeightSum != 1) {
			mLayout.setWeightSum(mWeightSum);
		}
		if (mGravity != -1) {
			mLayout.setGravity(mGravity);
		}
		// Applied on every successful createView, so without a vertical orientation attribute the
		// layout is horizontal.
		mLayout.setOrientation(mIsVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		return true;
	}

	private void createViewWithNoParent(XmlPullParser parser) {
		int attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			parseAtts(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mSize[0], mSize[1]);
		// -1 means the attribute is absent for both weight and layout gravity, so the params keep
		// their defaults.
		if (mWeight != -1) {
			param.weight = mWeight;
		}
		if (mLayoutGravity != -1) {
			param.gravity = mLayoutGravity;
		}
		param.setMargins(mMargin[0], mMargin[1], mMargin[2], mMargin[3]);
		mLayout.setLayoutParams(param);
		mLayout.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
	}

	@Override
	public void parseAtts(String key, String value) {
		super.parseAtts(key, value);
		if (key.equalsIgnoreCase(ORIENTATION) || key.equalsIgnoreCase(ORIENTATION_NEW)) {
			// "vertical" or "v" set vertical; any other value leaves the flag unchanged instead of
			// resetting it to horizontal.
			if (value.equalsIgnoreCase("vertical") || value.equalsIgnoreCase("v")) {
				mIsVertical = true;
			}
		} else if (key.equalsIgnoreCase(WEIGHT_SUM) || key.equalsIgnoreCase(WEIGHT_SUM_NEW)) {
			// A value that cannot be parsed falls back to 1, which createView then treats as no
			// weight sum at all.
			mWeightSum = BaseTypeUtils.stoi(value, 1);
		} 
		// Re-applied after every attribute; 1 means true, any other value except -1 means false.
		if (mClipChildren != -1) {
			mLayout.setClipChildren(mClipChildren == (1) ? true : false);
		}
		if (mClipToPadding != -1) {
			mLayout.setClipToPadding(mClipToPadding == (1) ? true : false);
		}
	}

	@Override
	public View fetchView() {
		return mLayout;
	}
	
}
