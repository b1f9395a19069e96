package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;

/**
 * The foot row of a paged list: loading the next page, a failure (a click retries), or the end of
 * the list.
 */
public class ChannelListFootView extends LinearLayout {

    public enum State {
        LOADING, ERROR, NOMORE, HIDE
    }

    public State state = State.HIDE;

    private final ProgressBar mProgress;
    private final TextView mText;

    public ChannelListFootView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mProgress = new ProgressBar(context);
        int size = padding * 2;
        addView(mProgress, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        addView(mText);
        hide();
    }

    private void show(State newState, boolean progress, CharSequence text) {
        state = newState;
        setVisibility(VISIBLE);
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        mText.setText(text);
    }

    public void showLoading() {
        show(State.LOADING, true, getContext().getString(R.string.channel_list_foot_loading));
    }

    public void showError() {
        show(State.ERROR, false, getContext().getString(R.string.channel_list_foot_refresh));
    }

    public void showNoMore() {
        show(State.NOMORE, false, getContext().getString(R.string.channel_list_foot_no_more));
    }

    public void showNoMoreForReply(String text) {
        show(State.NOMORE, false, text);
    }

    public void hide() {
        state = State.HIDE;
        setVisibility(GONE);
    }

    /** Colours for the dark (black mode) pages. */
    public void refreshBlackmodeUI() {
        setBackgroundColor(Color.BLACK);
        mText.setTextColor(Color.LTGRAY);
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
