/*
 * Builds a FrameLayout for a layout element. When the element has a parent, only the base
 * createView runs. When it has none, this class parses every attribute itself and gives the frame
 * its own layout params, margins and padding. The result is taken from fetchView.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

import org.xmlpull.v1.XmlPullParser;

public class FrameLayoutParser extends BaseViewParser {

    private FrameLayout mLayout;

    public FrameLayoutParser(Context context, LayoutParser layoutParser) {
        super(context, layoutParser);
        mLayout = new FrameLayout(context);
    }

    @Override
    public boolean createView(XmlPullParser parser, View parent) {
        boolean result = super.createView(parser, parent);
        if (!result) {
            return false;
        }
        // A parent is null only for a root element, so only the root reads its attributes here and
        // gets LayoutParams built from them.
        if (parent == null) {
            createViewWithNoParent(parser);
        }
        return true;
    }

    private void createViewWithNoParent(XmlPullParser parser) {
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            parseAtts(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        // mSize, mMargin and mPadding are inherited arrays, read only after every attribute has
        // gone through parseAtts above. Their index order is width and height, then left, top,
        // right and bottom.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(mSize[0], mSize[1]);
        param.setMargins(mMargin[0], mMargin[1], mMargin[2], mMargin[3]);
        mLayout.setLayoutParams(param);
        mLayout.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
    }

    @Override
    public View fetchView() {
        return mLayout;
    }

}
