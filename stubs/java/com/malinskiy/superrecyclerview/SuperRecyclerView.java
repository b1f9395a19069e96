/*
 * Stand-in for the SuperRecyclerView widget of the "superrecyclerview" library, in the form the
 * search module calls it. The library on Maven Central is
 * built on the old support RecyclerView, which this androidx build cannot take.
 */
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a progress view, a "loading more" view at the bottom and an empty view. The
 * empty view is the first child given in the layout XML, or an empty frame when there is none.
 */
public class SuperRecyclerView extends FrameLayout {

    private final RecyclerView mRecycler;
    private final ProgressBar mProgress;
    private final ProgressBar mMoreProgress;
    private View mEmpty;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mProgress = new ProgressBar(context);
        mMoreProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        mMoreProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mEmpty = getChildAt(0);
        }
        setUp();
    }

    private void setUp() {
        if (mRecycler.getParent() != null) {
            return;
        }
        if (mEmpty == null) {
            mEmpty = new FrameLayout(getContext());
            addView(mEmpty, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmpty.setVisibility(View.GONE);
        addView(mRecycler, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        addView(mMoreProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
    }

    public RecyclerView getRecyclerView() {
        setUp();
        return mRecycler;
    }

    public View getEmptyView() {
        setUp();
        return mEmpty;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        getRecyclerView().setLayoutManager(manager);
    }

    /** as the library: the empty view shows while the adapter holds no item, and hides once it holds some */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        getRecyclerView().setAdapter(adapter);
        showRecycler();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        getRecyclerView().setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRecyclerView().addItemDecoration(decoration);
    }

    /** shows the progress view in place of the list */
    public void showProgress() {
        setUp();
        mProgress.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.INVISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    /** hides the progress view and shows the list */
    public void showRecycler() {
        setUp();
        mProgress.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    /** shows the "loading more" view */
    public void showMoreProgress() {
        setUp();
        mMoreProgress.setVisibility(View.VISIBLE);
    }

    /** hides the "loading more" view */
    public void hideMoreProgress() {
        setUp();
        mMoreProgress.setVisibility(View.GONE);
    }

    /** the colours of the refreshing indicator: this stand-in has none to set */
    public void setRefreshingColorResources(int color1, int color2, int color3, int color4) {
    }
}
