package com.letv.lesophoneclient.module.search.ui.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.model.MainDataBean;
import com.letv.lesophoneclient.module.search.presenter.MainPresenter;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;

/**
 * The search home screen: the search box with its suggestions on top, and below it the list of
 * search history and the hot recommendation cards.
 */
public class MainActivity extends WrapActivity<MainPresenter> implements OnItemClickListener,
        MainRecyclerViewItemChangedListener, NetStateViewImpl.OnReloadRequestListener {

    /**
     * The route of the last recommendation opened from this screen.
     */
    public LeSoRouteParams mParams;

    private RecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    private NetStateView mNetStateView;

    /**
     * Per recommendation page, the last position shown on screen.
     */
    private final SparseIntArray mRecommendLastPositions = new SparseIntArray();

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_activity_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this);
    }

    @Override
    protected void onBindUIView() {
        saveEntrance();
        mRecyclerView = (RecyclerView) findViewById(R.id.main_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNetStateView = (NetStateView) findViewById(R.id.net_state);
        mNetStateView.setOnReloadRequestListener(this);
        mNetStateView.showProgress(0);
        MainReportUtil.reportMainPv(this, mFrom);
    }

    public MainPresenter getPresenter() {
        return presenter;
    }

    /**
     * Shows the home page data: search history first, then the cards.
     */
    public void reloadView(MainDataBean mainDataBean) {
        mNetStateView.hide();
        mAdapter = new MainAdapter(mRecyclerView.getLayoutManager(), this, mainDataBean, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void reloadSearchHistory() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    public void refreshView() {
        mNetStateView.showProgress(0);
    }

    public void showErrorView(int errorCode) {
        mNetStateView.showLoadFail();
    }

    public void showNetError() {
        mNetStateView.showNetError();
    }

    /**
     * The search module is built into the app here, so there is no plug-in to update.
     */
    public void checkUpgrade() {
    }

    /**
     * Asks the server for the home page cards again; the host calls it through the message bus.
     */
    public void requestCardInfoList() {
        presenter.refresh();
    }

    public void putRecommendLastPosition(int position, int lastPosition) {
        mRecommendLastPositions.put(position, lastPosition);
    }

    @Override
    public void onReloadRequest(int type) {
        presenter.refresh();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        if (data instanceof MainCardInfoItemBean) {
            presenter.clickMainCardItem((MainCardInfoItemBean) data);
        } else if (data instanceof String) {
            presenter.clickSearchHistory(view, position, (String) data);
        }
    }

    @Override
    public void historyItemChanged() {
    }

    @Override
    public void HotBinderDataChanged() {
    }

    @Override
    public void AdItemChanged() {
    }

    @Override
    public void onBackPressed() {
        if (presenter.isSuggestShowing()) {
            presenter.getSuggestFragment().setRecyclerViewGone();
        } else {
            super.onBackPressed();
        }
    }
}
