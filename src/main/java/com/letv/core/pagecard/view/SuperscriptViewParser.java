/*
 * Parses a superscript label. It reuses all of TextViewParser's attribute handling but swaps in a
 * PageCardSuperscriptView. After a successful createView it initialises that view with sizes
 * resolved from 36dp and 14dp, and forces centered gravity, overriding any gravity the parent
 * class applied.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.letv.core.pagecard.LayoutParser;
import com.letv.core.pagecard.customview.PageCardSuperscriptView;

import org.xmlpull.v1.XmlPullParser;

public class SuperscriptViewParser extends TextViewParser {
	public SuperscriptViewParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mTextView = new PageCardSuperscriptView(context);
	}

	@Override
	public boolean createView(XmlPullParser parser, View parentView) {
		boolean result = super.createView(parser, parentView);
		if (result) {
			((PageCardSuperscriptView) mTextView).initWithLeftTop(mContext, mLayoutParser.getExpressionResult("36dp"),
					mLayoutParser.getExpressionResult("14dp"), mLayoutParser.getExpressionResult("36dp"),
					mLayoutParser.getExpressionResult("14dp"));
			mTextView.setGravity(Gravity.CENTER);
		}
		return result;
	}
}
