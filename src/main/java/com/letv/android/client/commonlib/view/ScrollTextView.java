package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A one-line title that scrolls (marquee) when it is longer than the view and scrolling is on.
 * The unicom view beside it shows only while there is a title.
 */
public class ScrollTextView extends TextView {

    private View mUnicomView;
    private boolean mScrollable = true;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setUnicomView(View unicomView) {
        mUnicomView = unicomView;
    }

    public void setData(String text) {
        setText(text);
        if (mUnicomView != null) {
            mUnicomView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        setSelected(mScrollable);
    }

    /** Scrolling is on only where the screen lets the title scroll (scrollable). */
    public void screenStateChanged(boolean scrollable) {
        mScrollable = scrollable;
        setSelected(scrollable);
    }

    /** With a blank title (alone) only the unicom icon stays: the title itself is taken out. */
    public void reLayoutUnicomView(boolean alone) {
        setVisibility(alone ? View.GONE : View.VISIBLE);
    }

    /** Whether the title goes round again and again (loop) or once. */
    public void setIsLoop(Boolean loop) {
        setMarqueeRepeatLimit(Boolean.TRUE.equals(loop) ? -1 : 1);
    }

    /** Stops the scrolling. */
    public void cancel() {
        setSelected(false);
    }
}
