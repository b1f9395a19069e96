package com.letv.android.client.album.half.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.R;
import com.letv.core.bean.CollectionListBean;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip over an expanded collection card: one tab a collection, titled with its title;
 * the selected tab is highlighted and a tap tells the listener which tab it was.
 */
public class AlbumExpandCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private Context context;
    private List<CollectionListBean> tabs = new ArrayList<>();
    private int selectedTab;
    private OnTabSelectedListener listener;

    public AlbumExpandCollectionAdapter(Context context) {
        this.context = context;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedTab(int index) {
        selectedTab = index;
    }

    public void setTabs(List<CollectionListBean> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        int padding = UIsUtils.dipToPx(10);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(tabs.get(position).title);
        tab.setTextColor(context.getResources().getColor(position == selectedTab ? R.color.letv_color_ffef534e : R.color.letv_color_ff666666));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
