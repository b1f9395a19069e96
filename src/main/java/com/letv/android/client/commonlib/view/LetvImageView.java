package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view for pictures loaded from the network.
 */
public class LetvImageView extends ImageView {

    public LetvImageView(Context context) {
        super(context);
    }

    public LetvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
