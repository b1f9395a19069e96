package com.letv.mobile.core.imagecache;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mobile core library's name for the app's network image view.
 */
public class LetvImageView extends com.letv.android.client.commonlib.view.LetvImageView {

    public LetvImageView(Context context) {
        super(context);
    }

    public LetvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
