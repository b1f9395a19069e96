/*
 * Builds a CardView for a layout element. The base parser's createView runs first, and only on
 * success is the card given its rounded corners. fetchView hands back the same card instance.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.UIsUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * 参考{@link androidx.cardview.widget.CardView}的布局
 */
public class CardViewParser extends BaseViewParser {

	private CardView mLayout;

	public CardViewParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mLayout = new CardView(context);
	}

	@Override
	public boolean createView(XmlPullParser parser, View parent) {
		boolean result = super.createView(parser, parent);
		if (!result) {
			return false;
		}
		// The radius is fixed here from 4.0F passed to dipToPx, so no XML attribute can change it;
		// a failed base createView returns before this line.
		mLayout.setRadius(UIsUtils.dipToPx(4.0F));
		return true;
	}
	
	@Override
	public View fetchView() {
		return mLayout;
	}

}
