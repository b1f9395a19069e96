package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;

/**
 * A page with its loading and error states: the page's layout, with a loading view and an error
 * view above it. A click on the error view asks the page (RefreshData) to load again.
 */
public class PublicLoadLayout extends FrameLayout {

    public interface RefreshData {
        void refreshData();
    }

    /** Whether the loading view takes the touches (true), or lets them through to the page. */
    public boolean canLoadingClicked = true;

    private View mContentView;
    private final LinearLayout mLoadingView;
    private final TextView mLoadingText;
    private final TextView mErrorView;
    private RefreshData mRefreshData;
    private int mStateBackgroundColor;

    public PublicLoadLayout(Context context) {
        this(context, null);
    }

    public PublicLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new LinearLayout(context);
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER);
        mLoadingView.addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setText(R.string.public_loading_text);
        mLoadingText.setTextColor(Color.GRAY);
        mLoadingView.addView(mLoadingText);
        mLoadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setTextColor(Color.DKGRAY);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshData != null) {
                    loading(false);
                    mRefreshData.refreshData();
                }
            }
        });
        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hideAll();
    }

    public static PublicLoadLayout createPage(Context context, int layoutId) {
        return createPage(context, layoutId, false);
    }

    /**
     * hasBackground: the loading and error views are opaque (white) and cover the page.
     */
    public static PublicLoadLayout createPage(Context context, int layoutId, boolean hasBackground) {
        return createPage(context, layoutId, hasBackground, hasBackground ? Color.WHITE : 0);
    }

    public static PublicLoadLayout createPage(Context context, int layoutId, boolean hasBackground, int backgroundColor) {
        PublicLoadLayout layout = new PublicLoadLayout(context);
        View content = LayoutInflater.from(context).inflate(layoutId, layout, false);
        layout.setContent(content, hasBackground, backgroundColor);
        return layout;
    }

    public static PublicLoadLayout createPage(Context context, View content) {
        return createPage(context, content, false);
    }

    public static PublicLoadLayout createPage(Context context, View content, boolean hasBackground) {
        return createPage(context, content, hasBackground, hasBackground ? Color.WHITE : 0);
    }

    public static PublicLoadLayout createPage(Context context, View content, boolean hasBackground, int backgroundColor) {
        PublicLoadLayout layout = new PublicLoadLayout(context);
        layout.setContent(content, hasBackground, backgroundColor);
        return layout;
    }

    private void setContent(View content, boolean hasBackground, int backgroundColor) {
        mContentView = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (hasBackground && backgroundColor == 0) {
            backgroundColor = Color.WHITE;
        }
        setErrorBackgroundColor(backgroundColor);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setRefreshData(RefreshData refreshData) {
        mRefreshData = refreshData;
    }

    public void setErrorBackgroundColor(int color) {
        mStateBackgroundColor = color;
        mLoadingView.setBackgroundColor(color);
        mErrorView.setBackgroundColor(color);
    }

    public void setBackGroundTransParent(boolean transparent) {
        int color = transparent ? Color.TRANSPARENT : mStateBackgroundColor;
        mLoadingView.setBackgroundColor(color);
        mErrorView.setBackgroundColor(color);
    }

    private void hideAll() {
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    /**
     * Shows the loading view; transparent lets the page show through it.
     */
    public void loading(boolean transparent) {
        showLoading(transparent, null);
    }

    public void showLoading(boolean transparent, String text) {
        hideAll();
        mLoadingView.setClickable(canLoadingClicked);
        mLoadingView.setBackgroundColor(transparent ? Color.TRANSPARENT : mStateBackgroundColor);
        mLoadingText.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.public_loading_text) : text);
        mLoadingView.setVisibility(VISIBLE);
        mLoadingView.bringToFront();
    }

    public void startLoading(boolean transparent) {
        loading(transparent);
    }

    public void finishLoading() {
        mLoadingView.setVisibility(GONE);
    }

    /** The page's data is shown: no loading, no error. */
    public void finish() {
        hideAll();
    }

    private void error(boolean transparent, CharSequence text) {
        hideAll();
        mErrorView.setBackgroundColor(transparent ? Color.TRANSPARENT : mStateBackgroundColor);
        mErrorView.setText(text);
        mErrorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.bringToFront();
    }

    public void netError(boolean transparent) {
        error(transparent, getContext().getString(R.string.public_loading_no_net));
    }

    public void dataError(boolean transparent) {
        error(transparent, getContext().getString(R.string.data_request_error));
    }

    public void cardError() {
        dataError(false);
    }

    /**
     * A filter that gives no data shows the empty page, other failures the data error.
     */
    public void dataFilterError(boolean transparent, boolean firstLoading, boolean isDataEmpty) {
        if (isDataEmpty) {
            dataNull(R.string.public_loading_datanull);
        } else {
            dataError(transparent);
        }
    }

    public void dataNull(int hintRes) {
        error(false, getContext().getString(hintRes));
    }

    public void dataNull(int hintRes, int drawableRes) {
        dataNull(hintRes);
        mErrorView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public void showErrorMessage(String message) {
        error(false, message);
    }
}
