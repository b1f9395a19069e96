/*
 * Drives three mutually exclusive layouts of a network-state view: loading progress, no-network
 * error and content error. showProgress records the task type id. A tap on either error layout
 * switches back to progress and asks the listener to reload that same id, so showProgress must be
 * called before an error state for the reload to carry the right id.
 */
package com.letv.lesophoneclient.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;

public class NetStateViewImpl implements View.OnClickListener{
    private View mErrorNetLayout;
    private OnReloadRequestListener mListener;
    private LinearLayout mLoadProgressBarLayout;
    private View mErrorContentLayout;
    
    /**
     * This holds the last id passed to showProgress; it is 0 until showProgress is first called.
     */
    private int taskType;

    public NetStateViewImpl(View view) {
        initView(view);
    }

    private void initView(View view) {
        mLoadProgressBarLayout = (LinearLayout) view.findViewById(R.id.progress_loading_layout);
        
        mErrorNetLayout = view.findViewById(R.id.error_view_layout);
        mErrorNetLayout.setOnClickListener(this);
        
        mErrorContentLayout = view.findViewById(R.id.error_content_layout);
        mErrorContentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap changes nothing. For example, after showProgress(3) and
        // showNetError(), a tap shows the progress layout and calls onReloadRequest(3).
        if(mListener != null) {
        	showProgress(taskType);
        	mListener.onReloadRequest(taskType);
        }
    }

    /**
     * Shows the content error layout, without the no-network report.
     */
    public void showLoadFail() {
        mLoadProgressBarLayout.setVisibility(View.GONE);
        mErrorNetLayout.setVisibility(View.GONE);
        mErrorContentLayout.setVisibility(View.VISIBLE);
    }

    public void showNetError() {
        mLoadProgressBarLayout.setVisibility(View.GONE);
        mErrorNetLayout.setVisibility(View.VISIBLE);
        mErrorContentLayout.setVisibility(View.GONE);
        SearchReportUtil.reportNoNetPV();
    }

    public void showProgress(int taskTypeId) {
        mLoadProgressBarLayout.setVisibility(View.VISIBLE);
        mErrorNetLayout.setVisibility(View.GONE);
        mErrorContentLayout.setVisibility(View.GONE);
        taskType = taskTypeId;
    }

    public boolean getFailShow() {
        return mErrorContentLayout.getVisibility() == View.VISIBLE;
    }

    public void setOnReloadRequestListener(OnReloadRequestListener listener) {
        mListener = listener;
    }

    /**
     * Unlike the show methods, this leaves all three layouts hidden and keeps taskType as it is.
     */
    public void hideAll() {
        mLoadProgressBarLayout.setVisibility(View.GONE);
        mErrorNetLayout.setVisibility(View.GONE);
        mErrorContentLayout.setVisibility(View.GONE);
    }

    public interface OnReloadRequestListener {
        void onReloadRequest(int taskTypeId);
    }
}
