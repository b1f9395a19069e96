/*
 * Title bar widget that inflates its own layout into itself and switches between a main-page logo
 * and a text title. The constructor makes this view the click listener of the back and share
 * buttons, and onClick passes only back-button clicks on to the registered
 * OnTitleButtonClickListener. setTitle and showLogo both go through toggleTitle, so the logo and
 * the text are never visible together.
 */
package com.letv.lesophoneclient.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lesophoneclient.R;

/**
 * App Title
 */
public class LeSoTitle extends FrameLayout implements View.OnClickListener {
    private View mTitleWrapper;

    /**
     * mTitleTextView：title 文本
     * mMainLogoImage: 主界面的图标
     */
    private TextView mTitleTextView;
    private ImageView mMainLogoImage;

    private ImageButton mBackBtn;
    private ImageButton mShareBtn;

    private OnTitleButtonClickListener mOnTitleButtonClickListener;

    /**
     * This is the only constructor that takes attributes without a style, so the view is built
     * from XML; it delegates with defStyle 0.
     */
    public LeSoTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("InflateParams")
    public LeSoTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null root, so its own root params are dropped, and addView
        // gives it FrameLayout's default match-parent params.
        mTitleWrapper = inflater.inflate(R.layout.leso_title, null);

        addView(mTitleWrapper);

        // These lookups must come after addView, since findViewById searches only the views that
        // are already children of this one.
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mMainLogoImage = (ImageView) findViewById(R.id.main_logo);

        mBackBtn = (ImageButton) findViewById(R.id.title_back);
        mShareBtn = (ImageButton) findViewById(R.id.title_share);

        mBackBtn.setOnClickListener(this);

        //目前不支持分享
        mShareBtn.setEnabled(false);
        mShareBtn.setOnClickListener(this);
    }

    private void toggleTitle(boolean isMainPageTitle) {
        if (isMainPageTitle) {
            mMainLogoImage.setVisibility(VISIBLE);
            mTitleTextView.setVisibility(GONE);
        } else {
            mMainLogoImage.setVisibility(GONE);
            mTitleTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored; ids other than title_back, such as the share
        // button's, fall through the switch without any action.
        if (mOnTitleButtonClickListener == null)
            return;
        switch (v.getId()) {
            case R.id.title_back:
                mOnTitleButtonClickListener.onBack();
                break;
        }
    }

    public ImageButton getBackButton() {
        return mBackBtn;
    }

    /**
     * 打开其他页面，title显示text  否则 显示logo
     */
    public void setTitle(String titleText) {
        // The logo is hidden before the text is set, so the text shows in its place.
        toggleTitle(false);
        mTitleTextView.setText(titleText);
    }

    /**
     * 显示大logo图标
     */
    public void showLogo() {
        toggleTitle(true);
    }

    public interface OnTitleButtonClickListener {
        void onBack();
    }

    public void setBackButtonImage(Drawable drb) {
        mBackBtn.setImageDrawable(drb);
    }

    public void setOnTitleButtonClickListener(OnTitleButtonClickListener onTitleButtonClickListener) {
        mOnTitleButtonClickListener = onTitleButtonClickListener;
    }
}
