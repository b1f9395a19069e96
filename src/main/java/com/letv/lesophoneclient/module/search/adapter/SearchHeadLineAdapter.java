/*
 * Binds headline video entries to RecyclerView rows showing a title, a formatted duration and a
 * poster with a square placeholder. The inflater is created once from the activity in the
 * constructor and reused by onCreateViewHolder. A click hands the row layout, the position and the
 * entry to the supplied listener.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.SearchHeadLine;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.TimeUtil;

import java.util.List;

public class SearchHeadLineAdapter extends RecyclerView.Adapter<SearchHeadLineAdapter.ViewHolder> {

    private SearchResultActivity mActivity;
    private List<SearchHeadLine> mSearchHeadLines;
    private OnItemClickListener mListener;
    /**
     * Built once from the activity's context so that each onCreateViewHolder call reuses it.
     */
    private LayoutInflater mInflater;

    public SearchHeadLineAdapter(SearchResultActivity mActivity, List<SearchHeadLine> mSearchHeadLines, OnItemClickListener mListener) {
        this.mActivity = mActivity;
        this.mSearchHeadLines = mSearchHeadLines;
        this.mInflater = LayoutInflater.from(mActivity.getContext());
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SearchHeadLine searchHeadLine = mSearchHeadLines.get(position);
        holder.video_name.setText(searchHeadLine.getTitle());
        // An empty or missing duration stays 0 and is still formatted and shown, while a non-empty
        // value must parse as a long. Unlike in the aggregate adapter, the value reaches
        // formatDuration without scaling.
        long videoLength = 0;
        if (!TextUtils.isEmpty(searchHeadLine.getVideo_duration())) {
            videoLength = Long.valueOf(searchHeadLine.getVideo_duration());
        }
        holder.video_length.setText(TimeUtil.formatDuration(videoLength));
        GlideImageLoader.getInstance().loadImagePlaceholder(searchHeadLine.getImage_url(), holder.poster, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mActivity.getContext()));
        holder.head_line_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v and head_line_layout are the same view here because the listener is set on
                // that layout. The position is the one captured at bind time.
                mListener.onItemClick(holder.head_line_layout, position, searchHeadLine);
            }
        });
    }

    @Override
    public SearchHeadLineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.leso_item_head_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mSearchHeadLines.size();
    }

    /**
     * Holds the four views of one leso_item_head_line row; head_line_layout is the click target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView video_name;
        private TextView video_length;
        private ImageView poster;
        private LinearLayout head_line_layout;

        public ViewHolder(View view) {
            super(view);
            video_name = (TextView) view.findViewById(R.id.video_name);
            video_length = (TextView) view.findViewById(R.id.video_length);
            poster = (ImageView) view.findViewById(R.id.poster);
            head_line_layout = (LinearLayout) view.findViewById(R.id.head_line_layout);
        }
    }
}
