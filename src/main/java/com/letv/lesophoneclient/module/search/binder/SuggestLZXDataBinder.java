/*
 * Binds suggestion rows for SuggestLinZhuXinBean items, using the same row layout as
 * SuggestDataBinder with its play area hidden. Each row shows the book title with spaces removed
 * and the first match of the fragment's search word highlighted. A tap on the text area does not
 * go through mCallback. It goes to the search listener held by LesoInitData, when one is set, with
 * the fragment's activity, the book id and a fixed code string.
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
import com.letv.lesophoneclient.module.search.model.SuggestLinZhuXinBean;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class SuggestLZXDataBinder extends BaseDataBinder<SuggestLZXDataBinder.ViewHolder> {
    private SuggestFragment mFragment;
    private List<SuggestLinZhuXinBean> mDataList;
    private boolean mIsNeedRemoveFirst;

    public SuggestLZXDataBinder(SuggestFragment fragment, DataBindAdapter adapter) {
        super(adapter);
        this.mFragment = fragment;
    }

    @Override
    public void bindViewHolder(SuggestLZXDataBinder.ViewHolder holder, int position) {
        final SuggestLinZhuXinBean itemData = mDataList.get(position);
        if (itemData != null) {
            // Spaces are removed before matching, so "Three Body" becomes "ThreeBody".
            String name = itemData.getBookTitle().replaceAll(" ", "");
            if (!TextUtils.isEmpty(name)) {
                holder.mTvVideoName.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = null;
                // Only the first occurrence is highlighted. With "ThreeBody" and search word
                // "Body", start is 5 and end is 9.
                if (name.contains(mFragment.getSearchWord())) {
                    int start = name.indexOf(mFragment.getSearchWord());
                    int end = start + mFragment.getSearchWord().length();
                    spannableStringBuilder = UIs.setTextRed(name, start, end);
                }
                // An empty title hides the text view, as in SuggestDataBinder.
                holder.mTvVideoName.setText(spannableStringBuilder == null ? name : spannableStringBuilder);
            } else {
                holder.mTvVideoName.setVisibility(View.GONE);
            }
            // The listener is set for every non-null item, even when the title is empty and
            // hidden. The search listener is looked up at click time, so one registered after
            // binding is still used.
            holder.mRlTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LesoInitData.getmSearchListener() != null)
                        LesoInitData.getmSearchListener().onJumpToLZX(mFragment.mActivity, itemData.getBookId(), "011");
                }
            });
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, and never drops the first item.
     */
    public void bindData(List<SuggestLinZhuXinBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public SuggestLZXDataBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_suggest_item, parent, false);
        SuggestLZXDataBinder.ViewHolder holder = new SuggestLZXDataBinder.ViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // The count is 0 until bindData supplies a list that ListUtil.isListEmpty reports as
        // non-empty.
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
            // The play area is hidden once, when the holder is built. bindViewHolder never shows
            // it, so recycled holders keep it hidden.
            mPlayLayout.setVisibility(View.GONE);
        }

    }
}
