/*
 * Builds a RecyclerView whose scrollbars and linear layout manager come from attributes. An
 * orientation attribute installs a new auto-measuring LinearLayoutManager. createView refuses
 * elements without a parent, so a RecyclerView cannot be a layout root. fetchView returns the same
 * instance.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

import org.xmlpull.v1.XmlPullParser;

public class RecyclerViewParser extends BaseViewParser {

    public static final String SCROLL_BAR = "scrollbars";

    private RecyclerView mRecyclerView;

    public RecyclerViewParser(Context context, LayoutParser layoutParser) {
        super(context, layoutParser);
        mRecyclerView = new RecyclerView(context);
    }

    @Override
    public void parseAtts(String key, String value) {
        super.parseAtts(key, value);
        // "none" disables both the horizontal and the vertical bar; any other value changes
        // nothing.
        if (key.equalsIgnoreCase(SCROLL_BAR)) {
            if (value.equalsIgnoreCase("none")) {
                mRecyclerView.setHorizontalScrollBarEnabled(false);
                mRecyclerView.setVerticalScrollBarEnabled(false);
            }
        } else if (key.equalsIgnoreCase("orientation")) {
            // Each orientation attribute builds and installs a fresh manager; with no orientation
            // attribute no manager is set here.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setAutoMeasureEnabled(true);
            // Only "horizontal" (any case) gives a horizontal list; every other value, including a
            // typo, gives vertical.
            linearLayoutManager.setOrientation(value.equalsIgnoreCase("horizontal") ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    public boolean createView(XmlPullParser parser, View parent) {
        // A null parent returns false before the base createView runs.
        return parent != null && super.createView(parser, parent);
    }

    @Override
    public View fetchView() {
        return mRecyclerView;
    }

}
