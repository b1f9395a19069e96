/*
 * Binds one variety-type search suggestion into a single row: poster, the name with the search
 * word highlighted, the category name, and a non-scrolling list of the suggestion's videos. It
 * keeps no derived item list. Each bind hands the suggestion's full video list to a new
 * SuggestVarietyAdapter. Poster clicks and list-row clicks go to the callback inherited from
 * BaseDataBinder, and row clicks pass the suggestion data with the row position.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.adapter.SuggestVarietyAdapter;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.ui.view.SuggestViewHolder;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollListView;
import com.malinskiy.superadapter.DataBindAdapter;

/**
 * 综艺 类型搜索提示绑定器
 */
public class SuggestVarietyBinder extends BaseDataBinder<SuggestVarietyBinder.ViewHolder> {
    private String mSearchWord;
    private WrapActivity mActivity;
    private SearchSuggestData mSuggestData;

    public SuggestVarietyBinder(DataBindAdapter adapter, WrapActivity activity, String searchWord, SearchSuggestData searchSuggestData) {
        super(adapter);
        this.mActivity = activity;
        this.mSuggestData = searchSuggestData;
        this.mSearchWord = searchWord;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // The poster address is passed through PosterUtil before the holder loads it.
        String poster = PosterUtil.getVPoster(mSuggestData.getPoster());
        holder.setSuggesrPoster(mActivity.getContext(), poster);
        holder.setSuggestClick(mCallback, mSuggestData);
        String title = mSuggestData.getName();
        SpannableStringBuilder builderName = null;
        // Spaces are removed before matching, and the stripped title is what gets shown; only the
        // first match is highlighted. A null search word would throw in contains.
        title = title.replaceAll(" ", "");
        if (title.contains(mSearchWord)) {
            int start = title.indexOf(mSearchWord);
            builderName = UIs.setTextRed(title, start, start + mSearchWord.length());
        }
        holder.mTvName.setText(builderName != null ? builderName : title);
        // The category name is set as plain text here, with no HTML parsing or episode details.
        holder.mTvDetail.setText(mSuggestData.getCategory().getName());
        // With a null video list no adapter or click listener is set on the list view in this
        // call.
        if (mSuggestData.getVideo_list() != null) {
            SuggestVarietyAdapter adapter = new SuggestVarietyAdapter(mActivity);
            adapter.setItems(mSuggestData.getVideo_list());
            holder.mNoScrollView.setAdapter(adapter);
            holder.mNoScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The suggestion itself is passed rather than the adapter, so the receiver
                    // must index its video list by position.
                    mCallback.onItemClick(holder.mNoScrollView, position, mSuggestData);
                }
            });
        }
    }

    /**
     * Creates a new {@link ViewHolder} for the suggestion item.
     */
    @Override
    public SuggestVarietyBinder.ViewHolder newViewHolder(ViewGroup parent) {
        // Inflated with the activity's context, not the parent's, and not attached to the parent.
        View root = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_suggest_variety, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Method that returns amount of data that needs to be rendered
     *
     * @return items count
     */
    @Override
    public int getItemCount() {
        // One row per binder.
        return 1;
    }

    /**
     * Holds the views of the suggestion item, found only once.
     */
    static class ViewHolder extends SuggestViewHolder {
        TextView mTvName;
        TextView mTvDetail;
        NoScrollListView mNoScrollView;

        public ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.leso_name);
            mTvDetail = (TextView) view.findViewById(R.id.leso_suggest_detail);
            mNoScrollView = (NoScrollListView) view.findViewById(R.id.leso_variety_listview);
        }
    }
}
