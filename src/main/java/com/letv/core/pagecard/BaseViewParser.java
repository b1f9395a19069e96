package com.letv.core.pagecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the page card's view parsers: reads the attributes every view shares (id, size,
 * margins, padding, gravity, weight, visibility, background, clipping) and, for a view inside a
 * parent, gives it layout params of the parent's kind. A view with no parent (the root) reads its
 * own attributes in its parser.
 */
public abstract class BaseViewParser {

    protected Context mContext;
    protected LayoutParser mLayoutParser;

    /** width, height */
    protected int[] mSize = new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    /** left, top, right, bottom */
    protected int[] mMargin = new int[4];
    /** left, top, right, bottom */
    protected int[] mPadding = new int[4];
    /** -1: unset */
    protected int mGravity = -1;
    protected int mLayoutGravity = -1;
    protected float mWeight = -1;
    /** -1: unset, 0: false, 1: true */
    protected int mClipChildren = -1;
    protected int mClipToPadding = -1;

    /** Whether new layout params replace those the view already has. */
    protected boolean mIsNew;

    /** The rules of a child of a RelativeLayout, applied when its params are made. */
    private final List<String[]> mRelativeRules = new ArrayList<String[]>();

    public BaseViewParser(Context context, LayoutParser layoutParser) {
        mContext = context;
        mLayoutParser = layoutParser;
    }

    public void setIsNew(boolean isNew) {
        mIsNew = isNew;
    }

    /**
     * Reads the attributes of a view inside parent and sets its layout params. With no parent it
     * does nothing: the root's parser reads them.
     */
    public boolean createView(XmlPullParser parser, View parent) {
        View view = fetchView();
        if (view == null) {
            return false;
        }
        if (parent == null) {
            return true;
        }
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            parseAtts(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        if (mIsNew || view.getLayoutParams() == null) {
            view.setLayoutParams(createLayoutParams(parent));
        }
        view.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
        return true;
    }

    private ViewGroup.LayoutParams createLayoutParams(View parent) {
        ViewGroup.MarginLayoutParams params;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mSize[0], mSize[1]);
            if (mWeight != -1) {
                lp.weight = mWeight;
            }
            if (mLayoutGravity != -1) {
                lp.gravity = mLayoutGravity;
            }
            params = lp;
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mSize[0], mSize[1]);
            for (String[] rule : mRelativeRules) {
                mLayoutParser.parseAlignAnchor(rule[0], rule[1], lp);
                if ("true".equalsIgnoreCase(rule[1])) {
                    mLayoutParser.parseAlignParent(rule[0], rule[1], lp);
                }
            }
            params = lp;
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mSize[0], mSize[1]);
            if (mLayoutGravity != -1) {
                lp.gravity = mLayoutGravity;
            }
            params = lp;
        } else {
            params = new ViewGroup.MarginLayoutParams(mSize[0], mSize[1]);
        }
        params.setMargins(mMargin[0], mMargin[1], mMargin[2], mMargin[3]);
        return params;
    }

    /**
     * Reads one attribute shared by all views; subclasses read their own after calling this.
     */
    public void parseAtts(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        View view = fetchView();
        if (key.equalsIgnoreCase("id")) {
            mLayoutParser.parseId(key, value, view);
        } else if (key.equalsIgnoreCase("layout_width") || key.equalsIgnoreCase("width")) {
            mSize[0] = mLayoutParser.getSize(value);
        } else if (key.equalsIgnoreCase("layout_height") || key.equalsIgnoreCase("height")) {
            mSize[1] = mLayoutParser.getSize(value);
        } else if (key.startsWith("layout_margin")) {
            mLayoutParser.parseMargin(key, value, mMargin);
        } else if (key.startsWith("padding")) {
            mLayoutParser.parsePadding(key, value, mPadding);
        } else if (key.equalsIgnoreCase("gravity")) {
            mGravity = mLayoutParser.parseGravity(value);
        } else if (key.equalsIgnoreCase("layout_gravity")) {
            mLayoutGravity = mLayoutParser.parseGravity(value);
        } else if (key.equalsIgnoreCase("layout_weight") || key.equalsIgnoreCase("weight")) {
            try {
                mWeight = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                mWeight = -1;
            }
        } else if (key.equalsIgnoreCase("visibility")) {
            mLayoutParser.parseVisibility(key, value, view);
        } else if (key.equalsIgnoreCase("background")) {
            mLayoutParser.parseBackground(key, value, view);
        } else if (key.equalsIgnoreCase("clipChildren")) {
            mClipChildren = "true".equalsIgnoreCase(value) ? 1 : 0;
        } else if (key.equalsIgnoreCase("clipToPadding")) {
            mClipToPadding = "true".equalsIgnoreCase(value) ? 1 : 0;
        } else if (key.startsWith("layout_")) {
            mRelativeRules.add(new String[]{key, value});
        }
    }

    /** The view this parser builds. */
    public abstract View fetchView();
}
