/*
 * Builds a RelativeLayout, or a LeTouchRelativeLayout when the type argument is "1". A root
 * element with no parent parses its own attributes into RelativeLayout params, margins and
 * padding. Gravity is applied after a successful base createView whenever one was parsed.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.view.LeTouchRelativeLayout;

import org.xmlpull.v1.XmlPullParser;

public class RelativeLayoutParser extends BaseViewParser {

	private RelativeLayout mLayout;

	public RelativeLayoutParser(Context context, LayoutParser layoutParser, String type) {
		super(context, layoutParser);
		// Only the exact string "1" selects the touch subclass; null or any other type gives a
		// plain RelativeLayout.
		mLayout = TextUtils.equals(type, "1") ? new LeTouchRelativeLayout(context) : new RelativeLayout(context);
	}

	@Override
	public boolean createView(XmlPullParser parser, View parent) {
		boolean result = super.createView(parser, parent);
		if (!result) {
			return false;
		}
		// Only a root element reads its own attributes here; nested ones rely on the base
		// createView alone.
		if (parent == null) {
			createViewWithNoParent(parser);
		}
		// -1 means no gravity attribute, so the layout keeps its default gravity.
		if (mGravity != -1) {
			mLayout.setGravity(mGravity);
		}
		return true;
	}

	private void createViewWithNoParent(XmlPullParser parser) {
		int attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			parseAtts(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mSize[0], mSize[1]);
		param.setMargins(mMargin[0], mMargin[1], mMargin[2], mMargin[3]);
		mLayout.setLayoutParams(param);
		mLayout.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
	}

	@Override
	public View fetchView() {
		return mLayout;
	}

}
