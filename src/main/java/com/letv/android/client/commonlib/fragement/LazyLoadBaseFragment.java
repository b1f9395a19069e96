package com.letv.android.client.commonlib.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;

import java.util.List;

/**
 * A page of a pager that shows one list. The page makes its list and adapter when its view is
 * made, and asks its OnLoadDataListener for data only when it is shown and still empty, so that
 * pages nobody turns to request nothing. Until data is there it shows a loading circle, and a
 * line when the data could not be had.
 */
public abstract class LazyLoadBaseFragment<V extends RecyclerView, A extends RecyclerView.Adapter> extends
        Fragment {

    /** Asked for the page's data when the page is shown without it. */
    public interface OnLoadDataListener {
        void onLoadData();
    }

    private OnLoadDataListener onLoadDataListener;
    private String title;
    private V listView;
    private A listAdapter;
    private ProgressBar loadingView;
    private TextView errorView;
    private boolean contentShown;
    private int scrollPosition = -1;

    public abstract A onCreateAdapter();

    public abstract V onCreateRecyclerView();

    /** What a tap on the page's empty part does; none by default. */
    public View.OnClickListener getBlankClickListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = onCreateRecyclerView();
        if (listView.getLayoutManager() == null) {
            listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        }
        loadingView = new ProgressBar(inflater.getContext());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.gravity = android.view.Gravity.CENTER;
        root.addView(loadingView, loadingParams);
        errorView = new TextView(inflater.getContext());
        errorView.setText(R.string.network_unavailable);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, loadingParams);
        root.setOnClickListener(getBlankClickListener());
        contentShown = false;
        listAdapter = onCreateAdapter();
        listView.setAdapter(listAdapter);
        loadingView.setVisibility(contentShown ? View.GONE : View.VISIBLE);
        if (scrollPosition >= 0) {
            listView.scrollToPosition(scrollPosition);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!contentShown && onLoadDataListener != null) {
            onLoadDataListener.onLoadData();
        }
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.onLoadDataListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public A getListAdapter() {
        return listAdapter;
    }

    /** Scrolls the list to the row once it is shown (the playing episode). */
    public void setScrollPosition(int position) {
        this.scrollPosition = position;
        if (listView != null && position >= 0) {
            listView.scrollToPosition(position);
        }
    }

    /** The page has its data: the loading circle goes. */
    public void showContent() {
        contentShown = true;
        hideLoading();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The page's data could not be had. */
    public void showError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** The data that the listener fetched, for a page whose adapter shows a page-card list. */
    @SuppressWarnings("unchecked")
    public void updateData(List<?> data) {
        if (listAdapter instanceof PageCardRecyclerAdapter) {
            ((PageCardRecyclerAdapter<Object, ?>) listAdapter).setDataList((List<Object>) data);
        } else if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        showContent();
    }
}
