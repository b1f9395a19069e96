/*
 * Resolves an include block by asking the outer PageCardInflate's include listener for an
 * already-built inflate that matches the use attribute, and shows that inflate's root view. When
 * the outer parser is not a PageCardInflate, has no listener, or the listener returns null, a
 * blank View is used instead. createView registers the child inflate under the parsed id or name
 * so it can be looked up later.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.pagecard.PageCardInflate;

import org.xmlpull.v1.XmlPullParser;

/**
 * include块：按use属性从mIncludeListener获取对应的布局
 */

public class NewIncludeParser extends BaseViewParser {

    private String mLayoutName = "";
    private String idName;
    private View mView;
    private PageCardInflate mItemInflate;

    public NewIncludeParser(Context context, LayoutParser layoutParser, XmlPullParser parser) {
        super(context, layoutParser);
        // The blank view is the fallback that fetchView returns whenever the listener path below
        // cannot supply a root.
        mView = new View(mContext);
        // Each early return skips findLayoutName, so idName stays null and createView registers
        // nothing.
        if (!(layoutParser instanceof PageCardInflate)) {
            return;
        }
        PageCardInflate pageCardInflate = (PageCardInflate) layoutParser;
        if (pageCardInflate.mIncludeListener == null) {
            return;
        }
        findLayoutName(parser);
        mItemInflate = pageCardInflate.mIncludeListener.getIncludeInflate(mLayoutName);
        if (mItemInflate != null) {
            mView = mItemInflate.getRoot();
        }
    }

    private void findLayoutName(XmlPullParser parser) {
        int attrCount = parser.getAttributeCount();
        if (attrCount <= 0) {
            return;
        }
        for (int i = 0; i < attrCount; i++) {
            String key = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            // "use" holds the bare layout key, with no "@layout/" prefix, unlike IncludeParser.
            if (key.equalsIgnoreCase("use")) {
                mLayoutName = value;
            } else if (key.equalsIgnoreCase("id") || key.equalsIgnoreCase("name")) {
                idName = mLayoutParser.parseIdName(value);
            }
        }
    }

    @Override
    public boolean createView(XmlPullParser parser, View parent) {
        boolean result = super.createView(parser, parent);
        // Registration needs both an id and a resolved inflate, and happens whatever the base
        // createView returns.
        if (!TextUtils.isEmpty(idName) && mItemInflate != null) {
            mLayoutParser.putParserByIncludeName(idName, mItemInflate);
        }
        return result;
    }

    @Override
    public View fetchView() {
        return mView;
    }
}
