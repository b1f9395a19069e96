/*
 * Declares building a view from a pull parser and view, fetching it, and applying attributes.
 */
package com.letv.core.pagecard;

import android.view.View;

import org.xmlpull.v1.XmlPullParser;

public interface ViewMakerFactory {
    boolean createView(XmlPullParser xmlPullParser, View view);

    View fetchView();

    void parseAtts(String name, String value);
}
