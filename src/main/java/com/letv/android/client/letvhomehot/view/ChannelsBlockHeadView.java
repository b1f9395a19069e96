/*
 * Header row for a block of the channel wall, showing a title and an edit tip chosen by block
 * type. setType picks the strings: type 0 uses the default-block texts and every other value uses
 * the other-block texts. updateVisibility then shows or hides the header from the edit mode and
 * from whether the block has rows. Call setType first, because updateVisibility reads the stored
 * type.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.letvhomehot.R;

/**
 * 频道块头部布局
 */
public class ChannelsBlockHeadView extends RelativeLayout {
    private TextView titleView;
    private TextView tipView;

    private int type = 0;

    public ChannelsBlockHeadView(Context context) {
        this(context, null);
    }

    public ChannelsBlockHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelsBlockHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.channels_wall_block_head, this);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.channels_list_block_name);
        tipView = (TextView) findViewById(R.id.channels_list_block_tip);
    }

    public void updateVisibility(boolean isEditMode, boolean rowVisible) {
        // A type-0 header always stays visible. Other headers hide only outside edit mode when
        // their block has no rows, and the tip shows only in edit mode.
        if (!isEditMode && !rowVisible && type != 0) {
            // 如果不是编辑状态，且下面没有内容，不显示
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            tipView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        }
    }

    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            titleView.setText(R.string.channels_default_block);
            tipView.setText(R.string.channels_default_block_tip);
        } else {
            titleView.setText(R.string.channels_other_block);
            tipView.setText(R.string.channels_other_block_tip);
        }
    }
}
