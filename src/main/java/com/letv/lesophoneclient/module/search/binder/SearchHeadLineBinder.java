/*
 * Renders one row offering headline links related to the search word. The row has a title with the
 * search word highlighted and a three-column grid of SearchHeadLine items built by
 * SearchHeadLineAdapter, with this binder as the item click listener. Each bind registers a report
 * gid, "dns_" plus the encoded search word, and sends a page-view report. Tapping an item that has
 * a URL reports the click and opens the URL in a web view.
 */
package com.letv.lesophoneclient.module.search.binder;

import util.SearchWordUtil;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SearchHeadLineAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchHeadLine;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.UIs;

import java.util.List;

public class SearchHeadLineBinder extends BaseDataBinder<SearchHeadLineBinder.ViewHolder> implements OnItemClickListener {
    private SearchResultAdapter mAdapter;
    private List<SearchHeadLine> mSearchHeadLines;
    private SearchResultActivity mActivity;
    private String mSearchWord;
    private final String HEAD_LINE_GID = "dns_";

    public SearchHeadLineBinder(SearchResultAdapter adapter,
                                SearchResultActivity activity,
                                List<SearchHeadLine> searchHeadLines,
                                String searchWord) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = activity;
        this.mSearchHeadLines = searchHeadLines;
        this.mSearchWord = searchWord;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Ignores clicks whose item is null or not a SearchHeadLine.
        if (item == null || !(item instanceof SearchHeadLine)) {
            return;
        }
        SearchHeadLine searchHeadLine = (SearchHeadLine) item;
        // Items without a URL are neither reported nor opened, but onPauseToOpenPlayer below still
        // runs for them.
        if (!TextUtils.isEmpty(searchHeadLine.getUrl())) {
            SearchReportUtil.reportHeadLineClick(mActivity, position, searchHeadLine.getTitle(), getHeadLineGid(), mAdapter.getSearchMixResult());
            Route.openWebView(mActivity.getActivity(), searchHeadLine.getTitle(), "headLine", "2", searchHeadLine.getUrl());
        }
        mActivity.onPauseToOpenPlayer();
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        String displayWord = mActivity.getResources().getString(R.string.leso_more_you_love) + mSearchWord + mActivity.getResources().getString(R.string.leso_more_result);
        SpannableStringBuilder spannable = null;
        // displayWord is built around mSearchWord, so indexOf finds its first occurrence. For
        // example, a 6-character prefix and the word "abc" highlight characters 6 to 9, unless the
        // prefix itself already contains the word.
        boolean isContain = displayWord.contains(mSearchWord);
        if (isContain) {
            int startIndex = displayWord.indexOf(mSearchWord);
            spannable = UIs.setTextRed(displayWord, startIndex, startIndex + mSearchWord.length());
        } else {
            spannable = null;
        }

        holder.search_word.setText(spannable != null ? spannable : displayWord);
        // A new three-column grid and a new adapter are created on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getContext(), 3);
        holder.mRecyclerView.setLayoutManager(gridLayoutManager);
        SearchHeadLineAdapter adapter = new SearchHeadLineAdapter(mActivity, mSearchHeadLines, this);
        holder.mRecyclerView.setAdapter(adapter);
        // The same gid is added on every bind; whether repeats are kept depends on addReportGid.
        mAdapter.addReportGid(getHeadLineGid());
        SearchReportUtil.reportHeadLinePV();
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_head_line, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 为了上报playder统计加的
     */
    public String getHeadLineGid() {
        // Both the bind-time report and each click report use this same string, so they can be
        // matched.
        return HEAD_LINE_GID + SearchWordUtil.encode(mSearchWord);
    }

    @Override
    public int getItemCount() {
        // The whole headline block, title and grid together, is a single adapter row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView search_word;
        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            search_word = (TextView) itemView.findViewById(R.id.search_word);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.more_search_recyclerview);
        }
    }
}
