/*
 * A title bar layout whose back and refresh icons share one click handler that reports to an
 * ActionCallback: back calls onFailure and refresh calls onSuccess. The child views are looked up
 * only after inflation finishes, so setTitle works only after that, and setListener has to be
 * called before the icons are tapped.
 */
package com.letv.loginsdk.activity.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.R;

import app.account.ActionCallback;

/**
 * 自定义title
 */
class LoginSdkTitleView extends RelativeLayout implements View.OnClickListener {

    private ImageView backButton;
    private ImageView refreshButton;
    private TextView titleText;
    private ActionCallback listener;

    /**
     * Looks up the children by id, so it only finds them once the layout's XML children exist.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.sdk_title_back_iv);
        refreshButton = (ImageView) findViewById(R.id.sdk_refresh_iv);
        titleText = (TextView) findViewById(R.id.sdk_title_tv);

        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares references to tell which of the two registered icons was tapped.
        if (v == backButton) {
            listener.onFailure();
        } else if (v == refreshButton) {
            listener.onSuccess();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * The two-argument constructor is the one used when this view is inflated from XML.
     */
    public LoginSdkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

}
