package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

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

    /** The bar's views (layout main_top_navigation_bar), bound in onFinishInflate. */
    protected View searchContainer;
    protected ImageView playRecordView;
    protected ImageView downloadCenterView;
    protected View remoteFrame;
    protected ImageView remoteIcon;
    protected View signFrame;
    protected ImageView signIcon;
    protected View leftHiddenView;
    protected View rightHiddenView;

    public MainTopBaseNavigationView(Context context) {
        super(context);
    }

    public MainTopBaseNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onSearchRequested(String query);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.main_top_navigation_bar, this, true);
        }
        searchContainer = findViewById(R.id.main_top_nav_search_home);
        playRecordView = (ImageView) findViewById(R.id.main_top_nav_play_record);
        downloadCenterView = (ImageView) findViewById(R.id.main_top_nav_download);
        remoteFrame = findViewById(R.id.main_top_nav_frame_reader);
        remoteIcon = (ImageView) findViewById(R.id.main_top_nav_reader);
        signFrame = findViewById(R.id.main_top_nav_frame_sign);
        signIcon = (ImageView) findViewById(R.id.main_top_nav_sign);
        leftHiddenView = findViewById(R.id.main_top_nav_left_hidden);
        rightHiddenView = findViewById(R.id.main_top_nav_right_hidden);
        searchContainer.setOnClickListener(this);
        playRecordView.setOnClickListener(this);
        downloadCenterView.setOnClickListener(this);
    }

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
        if (v == searchContainer) {
            onSearchRequested(null);
        } else if (v == playRecordView) {
            MyPlayRecordActivityConfig.launch(getContext());
        } else if (v == downloadCenterView) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyDownloadActivityConfig(getContext()).create(0)));
        }
    }
}
