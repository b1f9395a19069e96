/*
 * Draws one section header that shows the search word followed by a related-videos label, with the
 * word highlighted. The header's top margin is hidden when the block's position is 0. For
 * non-mixed results, inflation also builds a filter on the header view and registers it with the
 * result adapter; mixed results get no filter.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;

public class SearchResultVideoSectionBinder extends BaseDataBinder<SearchResultVideoSectionBinder.ViewHolder> {
    private WrapActivity mActivity;
    /**
     * Position of this header in the outer list; 0 hides the top margin.
     */
    private int mPosition = 0;

    private SearchResultAdapter mSearchResultAdapter;
    private String mSearchWord;
    private String mCategory;
    private boolean isMix;
    private SearchResultFilter mSearchResultFilter;

    public SearchResultVideoSectionBinder(DataBindAdapter adapter, WrapActivity activity, String searchWord, String category, int position, boolean isMixResult) {
        super(adapter);
        mSearchResultAdapter = (SearchResultAdapter) adapter;
        mActivity = activity;
        mSearchWord = searchWord;
        mCategory  = category;
        mPosition  = position;
        isMix = isMixResult;
    }

    /**
     * Replaces the word only; the header text changes on its next bind.
     */
    public void bindData(String searchWord) {
        mSearchWord = searchWord;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        String showText = mSearchWord + mActivity.getResources().getString(R.string.leso_video_related);
        SpannableStringBuilder spannableString = null;

        // The text starts with the search word, so indexOf returns 0 and the span covers the word
        // itself: for a three-letter word the highlight runs from 0 to 3.
        if (showText.contains(mSearchWord)) {
            int start = showText.indexOf(mSearchWord);
            int end = start + mSearchWord.length();
            spannableString = UIs.setTextRed(showText,start,end);
        }
        holder.mTvSearchWord.setText(spannableString != null?spannableString:showText);
        // The margin view separates this header from blocks above it, so it is hidden when the
        // header comes first.
        if (mPosition == 0) {
            holder.mVideoMargin.setVisibility(View.GONE);
        } else {
            holder.mVideoMargin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_video_section, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The filter is built once per inflated header and replaces any earlier one, both in this
        // field and in the adapter.
        if(!isMix) {
            //混合搜索结果无筛选项
            mSearchResultFilter = new SearchResultFilter(mActivity,mCategory,mSearchResultAdapter,itemView,mCallback);
            mSearchResultAdapter.setSearchResultFilter(mSearchResultFilter);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row.
        return 1;
    }

    /**
     * Returns null for mixed results, or before any header has been inflated.
     */
    public SearchResultFilter getSearchResultFilter() {
        return mSearchResultFilter;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSearchWord;
        View mVideoMargin;
        public ViewHolder(View view) {
            super(view);
            mTvSearchWord = view.findViewById(R.id.search_word);
            mVideoMargin  = view.findViewById(R.id.video_margin);
        }

    }
}
