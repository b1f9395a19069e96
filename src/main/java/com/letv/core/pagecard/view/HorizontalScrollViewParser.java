/*
 * Builds a HorizontalScrollView. On top of the base attributes it handles turning off scrollbars
 * and the clip-children and clip-to-padding flags. A root element with no parent parses its own
 * attributes and gets FrameLayout params with optional gravity, margins and padding. mLayout is
 * protected so that subclasses can reach the same scroll view.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

import org.xmlpull.v1.XmlPullParser;

public class HorizontalScrollViewParser extends BaseViewParser {

    protected HorizontalScrollView mLayout;

    public HorizontalScrollViewParser(Context context, LayoutParser layoutParser) {
        super(context, layoutParser);
        mLayout = new HorizontalScrollView(context);
    }

    @Override
    public boolean createView(XmlPullParser parser, View parent) {
        boolean result = super.createView(parser, parent);
        if (!result) {
            return false;
        }
        // With no parent, the root is given FrameLayout params built from its own attributes.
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
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(mSize[0], mSize[1]);
        // -1 means no layout gravity was parsed, so the params keep their default gravity.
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
        // Unlike the case-insensitive keys elsewhere, this match is exact: "scrollbars"="none"
        // disables only the horizontal bar, and "None" has no effect.
        if (key.equals("scrollbars") && value.equals("none")) {
            mLayout.setHorizontalScrollBarEnabled(false);
        }
        // The clip flags are re-applied after every attribute, not only after their own, so once
        // set they are pushed again on each later call. 1 maps to true, any other value except -1
        // maps to false, and -1 leaves the view unchanged.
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
