/*
 * Binds the full-screen channel category tabs, showing each tab's name. The tab whose mCode equals
 * selectedCode is drawn red with its background view hidden. Clicking a tab sets selectedCode to
 * that tab's code, posts a ChannelIndexEvent carrying the code on RxBus, then redraws all tabs.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import java.util.ArrayList;

import live.channel.LiveChannelListFlow;

/**
 * 包名：com.letv.android.client.live.adapter 文件名：FullChannelTabsAdaper.java 简述：全屏时频道Tab适配器。
 */
public class FullChannelTabsAdaper extends RecyclerView.Adapter {
    private Context context;

    private ArrayList<LiveLunboTabsBean.LunboTabsItem> tabs = new ArrayList<>();
    /**
     * Compared against each tab's mCode when binding. It is public and starts at the int default
     * 0, so a tab with code 0 shows as selected until another code is set.
     */
    public int selectedCode; // 选中的Tab标识

    public FullChannelTabsAdaper(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.full_lunbo_channel_tab_item, parent, false);

        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveLunboTabsBean.LunboTabsItem tabsItem = tabs.get(position);
        if (tabsItem == null) {
            return;
        }

        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        tabViewHolder.tabNameView.setText(tabsItem.mName);

        // Both branches run on every bind, so recycled holders never keep a stale highlight.
        if (selectedCode == tabsItem.mCode) {
            tabViewHolder.backgroundView.setVisibility(View.GONE);
            tabViewHolder.tabNameView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
        } else {
            tabViewHolder.backgroundView.setVisibility(View.VISIBLE);
            tabViewHolder.tabNameView.setTextColor(context.getResources().getColor(R.color.letv_color_ff999999));
        }
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(tabs) ? 0 : tabs.size();
    }

    public void setTabs(ArrayList<LiveLunboTabsBean.LunboTabsItem> tabs) {
        // A null list yields zero items because getItemCount checks with isListEmpty.
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        View backgroundView;
        TextView tabNameView;

        public TabViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background_img);
            tabNameView = (TextView) itemView.findViewById(R.id.tab_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed on may be negative or stale; onTabClick checks its
                    // range.
                    getOuterAdapter().onTabClick(getAdapterPosition(), v);
                }
            });
        }

        final FullChannelTabsAdaper getOuterAdapter() {
            return FullChannelTabsAdaper.this;
        }
    }

    /**
     * Returns without changes for an empty list, or for a position outside 0..size-1, such as a
     * negative position from a detached holder.
     */
    private void onTabClick(int position, View view) {
        if (BaseTypeUtils.isListEmpty(tabs)) {
            return;
        }

        if (position >= tabs.size()) {
            return;
        }

        if (position < 0) {
            return;
        }

        LiveLunboTabsBean.LunboTabsItem tabsItem = tabs.get(position);
        selectedCode = tabsItem.mCode;
        LogInfo.log("livedev", "itemClick event.code <-------->" + selectedCode);
        // The event is posted before the redraw, carrying the newly stored code.
        RxBus.getInstance().send(new LiveChannelListFlow.ChannelIndexEvent(selectedCode));
        notifyDataSetChanged();
    }
}
