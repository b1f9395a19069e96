/*
 * Keeps a RelativeLayout laid out right away: every requestLayout also posts a task that measures
 * the view at exactly its current width and height and lays it out at its current bounds.
 */
package com.letv.android.client.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ReactRelativeLayout extends RelativeLayout
{
    public ReactRelativeLayout(Context context)
    {
        super(context);
    }

    public ReactRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ReactRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout()
    {
        super.requestLayout();
        // Posting runs the pass on a later turn of the message loop, after the current request has
        // returned.
        post(relayoutTask);
    }

    private final Runnable relayoutTask = new Runnable()
    {
        @Override
        public void run()
        {
            measure(MeasureSpec.makeMeasureSpec(getWidth(),
            MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
