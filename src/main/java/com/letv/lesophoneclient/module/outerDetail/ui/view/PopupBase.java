/*
 * Fragment base for the detail-page popups. onCreateView inflates one shared layout containing a
 * title, a close button, a grid, a tab strip and a network-state view. It keeps references to
 * these views and then calls the subclass's initMyView to configure them. The setter helpers
 * return this, so calls can be chained. Closing goes through the host activity rather than the
 * fragment itself.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateView;

public abstract class PopupBase extends Fragment {
    protected TextView mTitle;
    protected RelativeLayout mClose;
    protected GridView mGridView;
    protected HorizontalScrollView mScrollView;
    protected NetStateView mNetStateView;
    protected LinearLayout mPageIndexContent;

    /**
     * Set through setWrapActivity by the static factories, because the fragment's arguments do not
     * carry it.
     */
    protected WrapActivity mActivity;

    public void setWrapActivity(WrapActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // Without an activity no layout is inflated, the view fields stay null, initMyView is
        // skipped and the fragment has no view.
        if (mActivity != null) {
            root = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_popup_outer_detail_gridview, null);
            mTitle = (TextView) root.findViewById(R.id.tv_item_title);
            mClose = (RelativeLayout) root.findViewById(R.id.rl_close);
            mGridView = (GridView) root.findViewById(R.id.vertical_grid_view);
            mScrollView = (HorizontalScrollView) root.findViewById(R.id.hsv_view);
            mPageIndexContent = (LinearLayout) root.findViewById(R.id.hsv_content);
            mNetStateView = (NetStateView) root.findViewById(R.id.net_state);
            // 初始化view的属性
            initMyView();
        }
        return root;
    }

    protected void dismiss() {
        // Assumes the host is a VideoDetailActivity, because the cast throws for any other
        // WrapActivity.
        if (mActivity != null) ((VideoDetailActivity) mActivity).disMissDialog();
    }

    public abstract void initMyView();

    public PopupBase setTitle(String title) {
        UIs.showText(mTitle, title);
        return this;
    }

    PopupBase setCloseListener(View.OnClickListener listener) {
        // A null listener leaves any existing click listener in place.
        if (listener != null) {
            mClose.setOnClickListener(listener);
        }
        return this;
    }

    PopupBase setDataAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
        // the rows are in hand: no loading shows over them
        mNetStateView.hide();
        return this;
    }

    protected WrapActivity getWrapActivity() {
        return this.mActivity;
    }

    GridView getGridView() {
        return mGridView;
    }
}
