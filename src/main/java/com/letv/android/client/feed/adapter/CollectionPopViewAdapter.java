package com.letv.android.client.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.McnVideoListBean.McnVideoBean;
import com.letv.android.client.feed.fragment.HotScrollFragment;
import com.letv.android.client.feed.holder.BaseRecViewHolder;

import java.util.List;

/**
 * The collection's videos in the pop view of the hot scroll feed: the one playing is selected, and
 * a tap plays the video and closes the view.
 */
public class CollectionPopViewAdapter extends BaseRecAdapter<McnVideoBean, BaseRecViewHolder> {
    private final Context context;
    private final HotScrollFragment fragment;

    public CollectionPopViewAdapter(Context context, HotScrollFragment fragment, boolean isFullScreen) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setData(List<McnVideoBean> list) {
        setNewData(list);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(int viewType) {
        return new BaseRecViewHolder(LayoutInflater.from(context).inflate(R.layout.collection_pop_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, McnVideoBean item, final int position) {
        TextView title = (TextView) holder.itemView.findViewById(R.id.collection_pop_title);
        title.setText(item.recAlbumBean != null ? item.recAlbumBean.title : item.title);
        holder.itemView.setSelected(position == fragment.getCurrentPosition2());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.playVideoAt(position);
                fragment.hidePopView();
            }
        });
    }
}
