/*
 * Shows one row of filter choices for search results and keeps the selected choice in sync with a
 * shared SearchResultFilter. The constructor's position argument picks which filter line this row
 * edits: 0 the first, 1 the second, and any other value the third. The saved index of that line
 * becomes the highlighted item. A click updates the highlight and the filter, then sends the
 * callback a VideoRequestFilter built from all three lines.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.VideoRequestFilter;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;
import com.letv.lesophoneclient.utils.UIs;

import java.util.ArrayList;

public class VideoFilterAdapter extends RecyclerView.Adapter {
    private ArrayList<String> mArrayList;
    private Context mContext;
    /**
     * Index of the highlighted item; if it matches no row, nothing is highlighted.
     */
    public int mNowPosition;
    private int mType;
    private static final int MULTIPLE = 0;
    private static final int DURATION = 1;
    private OnItemClickListener mCallBack;

    private SearchResultFilter mSearchResultFilter;

    public VideoFilterAdapter(ArrayList<String> mArrayList, Context context, int position,SearchResultFilter filter,OnItemClickListener callBack) {
        this.mArrayList = mArrayList;
        this.mContext = context;
        // mType is the filter line this adapter controls, compared against MULTIPLE and DURATION.
        this.mType = position;
        this.mCallBack = callBack;
        this.mSearchResultFilter = filter;
        if(mType == MULTIPLE){
            mNowPosition = filter.getmFilterFirstLine();
        }else if(mType == DURATION){
            mNowPosition = filter.getmFilterSecondLine();
        }else{
            mNowPosition = filter.getmFilterThirdLine();
        }
    }

    private void setSelectItem(int position) {
        this.mNowPosition = position;
        // Rebinds every row so the old item loses the highlight and the new one gains it.
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        myHolder.mTextView.setText(mArrayList.get(position));
        // Both branches set the color and the background, so a recycled row never keeps the other
        // state.
        if (position == mNowPosition) {
            myHolder.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_E42112));
            myHolder.mTextView.setBackgroundResource(R.drawable.leso_result_video_item_bg);
        } else {
            myHolder.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_444444));
            myHolder.mTextView.setBackgroundDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UIs.inflate(mContext, R.layout.leso_video_filter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, mCallBack);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;
        private OnItemClickListener mCallBack;

        public ViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            mTextView = (TextView) itemView;
            mCallBack = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a callback, a click changes nothing, not even the highlight.
            if (mCallBack != null) {
                VideoFilterAdapter.this.setSelectItem(getLayoutPosition());

                if(mType == MULTIPLE){
                    mSearchResultFilter.setmFilterFirstLine(getLayoutPosition());
                }else if(mType == DURATION){
                    mSearchResultFilter.setmFilterSecondLine(getLayoutPosition());
                }else{
                    mSearchResultFilter.setmFilterThirdLine(getLayoutPosition());
                }
                // The request carries all three saved line indexes, so the other rows' choices are
                // kept. For example, clicking item 2 on the second line while the first and third
                // lines hold 1 and 0 sends (1, 2, 0).
                VideoRequestFilter videoRequestFilter = new VideoRequestFilter(mSearchResultFilter.getmFilterFirstLine(),mSearchResultFilter.getmFilterSecondLine(),mSearchResultFilter.getmFilterThirdLine());
                // setClickArea records which line was clicked.
                videoRequestFilter.setClickArea(mType);
                mCallBack.onItemClick(v, getLayoutPosition(), videoRequestFilter);
            }

        }
    }


}
