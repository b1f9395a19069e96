/*
 * Binds rows of search suggestions. Each row shows the suggestion name with spaces removed, with
 * the first match of the fragment's search word highlighted by UIs.setTextRed, and a bracketed
 * category when one exists. A play area appears only when the suggestion has a video id. bindData
 * decides whether the first suggestion is dropped, and MyOnClickListener reads that choice to
 * shift the position it reports. Both clickable areas carry the suggestion as a view tag, and the
 * listener hands that tag to mCallback.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuggestDataBinder extends BaseDataBinder<SuggestDataBinder.ViewHolder> {
    private SuggestFragment mFragment;
    private List<SearchSuggestData> mDataList;
    /**
     * Set by bindData and read at click time, so the reported position still counts the dropped
     * first item.
     */
    private boolean mIsNeedRemoveFirst;

    public SuggestDataBinder(SuggestFragment fragment, DataBindAdapter adapter) {
        super(adapter);
        this.mFragment = fragment;
    }

    public void bindData(List<SearchSuggestData> list, boolean isNeedRemoveFirst) {
        mIsNeedRemoveFirst = isNeedRemoveFirst;
        if (isNeedRemoveFirst) {
            // The list is copied before its first element is removed, so the caller's list keeps
            // all of its items.
            mDataList = new ArrayList<>(list);
            mDataList.remove(0);
        } else
            mDataList = list;
    }


    @Override
    public void bindViewHolder(SuggestDataBinder.ViewHolder holder, final int position) {
        final SearchSuggestData suggestData = mDataList.get(position);
        if (suggestData != null) {
            String videoName = suggestData.getName();
            // All spaces are removed before matching: "The Big Bang" becomes "TheBigBang", so a
            // search word that contains a space never matches.
            String name = videoName.replaceAll(" ", "");
            String categroyNmae = "";
            if (suggestData.getCategory() != null) {
                categroyNmae = suggestData.getCategory().getName();
            }
            String videoId = suggestData.getVideo_id();
            SpannableStringBuilder spannableStringBuilder = null;
            if (!TextUtils.isEmpty(name)) {
                holder.mTvVideoName.setVisibility(View.VISIBLE);

                if (name.contains(mFragment.getSearchWord())) {
                    // Only the first occurrence is highlighted. For name "ABCAB" and search word
                    // "AB", start is 0 and end is 2.
                    int start = name.indexOf(mFragment.getSearchWord());
                    int end = start + mFragment.getSearchWord().length();
                    spannableStringBuilder = UIs.setTextRed(name, start, end);
                    if (!TextUtils.isEmpty(categroyNmae))
                        spannableStringBuilder.append("（" + categroyNmae + "）");
                }
                // The category is added here only when no highlight was built, so it is appended
                // exactly once whether or not the search word matched.
                if (spannableStringBuilder == null && !TextUtils.isEmpty(categroyNmae)) {
                    name = name + "（" + categroyNmae + "）";
                }
                holder.mTvVideoName.setText(spannableStringBuilder == null ? name : spannableStringBuilder);
                holder.mRlTextLayout.setTag(suggestData);
                holder.mRlTextLayout.setOnClickListener(new MyOnClickListener(position));
            } else {
                // The click listener and tag are reset when the name is hidden, so a recycled row
                // drops its earlier listener.
                holder.mTvVideoName.setVisibility(View.GONE);
                holder.mRlTextLayout.setTag(null);
                holder.mRlTextLayout.setOnClickListener(null);
            }

            // Only a non-empty video id shows the play area, which is tagged and wired like the
            // text area.
            if (!TextUtils.isEmpty(videoId)) {
                holder.mIvPlayIcon.setVisibility(View.VISIBLE);
                holder.mPlayLayout.setVisibility(View.VISIBLE);
                holder.mPlayLayout.setTag(suggestData);
                holder.mPlayLayout.setOnClickListener(new MyOnClickListener(position));
            } else {
                // The layout and the icon are hidden together for rows without a video id.
                holder.mPlayLayout.setVisibility(View.GONE);
                holder.mIvPlayIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_suggest_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int mPosition;

        public MyOnClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Two shifts may be added. Portrait (isLandOritation false) adds 1, and a dropped
            // first item adds 1 more. Row 2 in portrait with removal reports 4. Row 2 in landscape
            // without removal reports 2.
            int position = mPosition;
            if (!UIs.isLandOritation(mFragment.getWrapActivity()))
                position += 1;
            if (mIsNeedRemoveFirst)
                mCallback.onItemClick(v, position + 1, v.getTag());
            else mCallback.onItemClick(v, position, v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // mDataList is unset until bindData runs, and the count is taken only when
        // ListUtil.isListEmpty says the list has items.
        return ListUtil.isListEmpty(mDataList) ? 0 : mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvVideoName;
        RelativeLayout mRlTextLayout;
        RelativeLayout mPlayLayout;
        ImageView mIvPlayIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvVideoName = (TextView) itemView.findViewById(R.id.leso_suggest_key_name);
            mRlTextLayout = (RelativeLayout) itemView.findViewById(R.id.leso_text_layout);
            mPlayLayout = (RelativeLayout) itemView.findViewById(R.id.leso_play_layout);
            mIvPlayIcon = (ImageView) itemView.findViewById(R.id.leso_suggest_play);
        }

    }
}
