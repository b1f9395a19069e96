/*
 * Supplies a bare View created in the constructor. It parses no attributes of its own, so its
 * configuration comes from whatever BaseViewParser does.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.view.View;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

public class ViewParser extends BaseViewParser {

    private View mView;

    public ViewParser(Context context, LayoutParser layoutParser) {
        super(context, layoutParser);
        mView = new View(context);
    }

    @Override
    public View fetchView() {
        return mView;
    }

}
