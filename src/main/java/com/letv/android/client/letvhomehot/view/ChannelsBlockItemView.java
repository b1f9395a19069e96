/*
 * One cell of a channel-wall block: a title plus an edit badge that shows either add or delete.
 * setType fixes how the cell behaves, and bind then updates it for the current edit state, so
 * setType should run before bind. Type 1 cells never show the badge. Type 4 cells keep a fixed
 * two-line placeholder title that bind does not overwrite.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.letvhomehot.R;

/**
 * 频道块内容布局
 */
public class ChannelsBlockItemView extends RelativeLayout {
    private TextView titleView;
    private ImageView editTipView;

    private int type;

    public ChannelsBlockItemView(Context context) {
        this(context, null);
    }

    public ChannelsBlockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelsBlockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.channels_wall_block_item, this);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.channels_item_title);
        editTipView = (ImageView) findViewById(R.id.channels_item_edit_tip);
    }

    public void bind(String title, boolean isEditMode, boolean showDeleteTip) {
        if (type != 4) {
            titleView.setText(title);
        }

        // The cell's selected state follows the badge. It is selected only while the badge is
        // visible, which means in edit mode for any type other than 1; showDeleteTip then picks
        // the delete or the add drawable.
        editTipView.setVisibility((!isEditMode || type == 1) ? View.GONE : View.VISIBLE);
        if (editTipView.getVisibility() == View.VISIBLE) {
            editTipView.setBackgroundResource(showDeleteTip ?
                    R.drawable.channel_wall_edit_delete : R.drawable.channel_wall_edit_add);
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            // 隐藏编辑标签
            editTipView.setVisibility(View.GONE);
        } else if (type == 4) {
            titleView.setText(R.string.channels_other_block_item_position);
            titleView.setLines(2);
        } else {
            titleView.setLines(1);
        }
    }
}
