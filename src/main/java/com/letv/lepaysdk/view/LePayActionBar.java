package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

/**
 * The pay screens' title bar (id lepay_actionbar in their layouts): a back button on the left, the
 * title (id lepay_actionbar_main_title), and a button on the right.
 */
public class LePayActionBar extends LinearLayout {

    private TextView mLeftButton;
    private TextView mTitle;
    private TextView mRightButton;

    public LePayActionBar(Context context) {
        super(context);
        initView(context);
    }

    public LePayActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton = button(context, "<");
        mTitle = new TextView(context);
        mTitle.setId(ResourceUtil.getIdResource(context, "lepay_actionbar_main_title"));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mRightButton = button(context, "×");
        addView(mLeftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setLeftButtonOnClickListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    public void setLeftButtonVisable(int visibility) {
        mLeftButton.setVisibility(visibility);
    }

    public void setRightButtonVisable(int visibility) {
        mRightButton.setVisibility(visibility);
    }
}
