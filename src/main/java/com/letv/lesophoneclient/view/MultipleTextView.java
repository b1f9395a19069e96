package com.letv.lesophoneclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of names, each a TextView that reports its click with its position.
 */
public class MultipleTextView extends LinearLayout {

    private List<String> mDataList = new ArrayList<>();
    private OnMultipleTVItemClickListener mListener;

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        mListener = listener;
    }

    public List<String> getDataList() {
        return mDataList;
    }

    public void setTextViews(List<String> names) {
        mDataList = names != null ? names : new ArrayList<String>();
        invalidateLayout();
    }

    /**
     * Builds the name views again from the data.
     */
    public void invalidateLayout() {
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            TextView text = new TextView(getContext());
            text.setText(mDataList.get(i));
            text.setPadding(0, 0, padding, 0);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMultipleTVItemClick(v, position);
                    }
                }
            });
            addView(text);
        }
    }

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View v, int position);
    }
}
