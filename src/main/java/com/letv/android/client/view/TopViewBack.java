/*
 * A title bar with a title text and a back button: initView inflates the top_view_back layout,
 * registers this view as the button's click listener and adds the layout as a child. A click
 * finishes the hosting Activity when the context is one. fromHomePage is only stored by its
 * setter.
 */
package com.letv.android.client.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;

import app.support.DialogUtils;

public class TopViewBack extends AbstractTop {

    private TextView titleView;

    private ImageView backButton;

    private boolean fromHomePage = false;

    @Override
    protected void initView() {
        View view = DialogUtils.inflateView(context, R.layout.top_view_back, null);

        titleView = (TextView) view.findViewById(R.id.top_title);
        backButton = (ImageView) view.findViewById(R.id.top_button);
        // Because this view is the listener, onClick handles this button and finishes the Activity
        // without checking which view was clicked.
        backButton.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setTitle(int resId) {
        // Requires initView to have run, since titleView is assigned only there.
        titleView.setText(resId);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public TopViewBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopViewBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopViewBack(Context context) {
        super(context);
    }

    public void setFromHomePage(boolean fromHomePage) {
        this.fromHomePage = fromHomePage;
    }
}
