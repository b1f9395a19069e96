package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.bean.ChannelListBean;

/**
 * Base of the top navigation bars of the main tabs: takes the colour of the channel's theme, and
 * hands a search to the bar (onSearchRequested).
 */
public abstract class MainTopBaseNavigationView extends RelativeLayout implements View.OnClickListener {

    /** Which tab's set of icons the bar shows. */
    public enum ImagesVisibility {
        VIP
    }

    protected ImagesVisibility mImagesVisibility;

    public MainTopBaseNavigationView(Context context) {
        super(context);
    }

    public MainTopBaseNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onSearchRequested(String query);

    public void setImagesVisibility(ImagesVisibility imagesVisibility) {
        mImagesVisibility = imagesVisibility;
    }

    /** The bar takes the channel's top colour. */
    public void applyTheme(ChannelListBean.ChannelTheme theme) {
        if (theme == null || TextUtils.isEmpty(theme.channelTopColorValue)) {
            resetStyle();
            return;
        }
        try {
            setBackgroundColor(Color.parseColor(theme.channelTopColorValue));
        } catch (IllegalArgumentException e) {
            resetStyle();
        }
    }

    /** Back to the bar's own look. */
    public void resetStyle() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
    }
}
