/*
 * Lists live channels as an icon and a name, and highlights the one row whose position equals
 * selectItem with a selected background, white text and a visible arrow. Row views are recycled
 * through a ViewHolder kept in the view tag. Icons load through the shared ImageLoader with a stub
 * image while loading and a fallback for empty URIs, cached in memory and on disk.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.LiveChannel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LiveChannelAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater = null;
    Context mContext;
    DisplayImageOptions options;
    private Group<LiveChannel> datas = null;
    /**
     * Defaults to 0, so the first channel starts highlighted.
     */
    private int selectItem = 0;

    public LiveChannelAdapter(Context context,Group<LiveChannel> datas) {
        super();
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.livechannel_bg)
                .showImageForEmptyUri(R.drawable.icon).cacheInMemory().cacheOnDisc()
                .build();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only for new rows; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.live_channel_item, null);
            holder = new ViewHolder();
            holder.mContainer = convertView.findViewById(R.id.live_channel_item_container);
            holder.mChannelItem = (ImageView)convertView.findViewById(R.id.live_channel_item);
            holder.mChannelName = (TextView)convertView.findViewById(R.id.live_channel_name);
            holder.mChannelArrow = (ImageView)convertView.findViewById(R.id.live_channel_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
       
        LiveChannel data = datas.get(position);
       
        // Both branches set background, text colour and arrow visibility, because a recycled row
        // may still carry the highlighted style of another position.
        if (selectItem == position) {
            holder.mContainer.setBackgroundResource(R.drawable.channel_item_selected);
            holder.mChannelName.setTextColor(0xffffffff);
            holder.mChannelArrow.setVisibility(View.VISIBLE);
        } else {
            holder.mContainer.setBackgroundResource(R.drawable.channel_item_default);
            holder.mChannelName.setTextColor(Color.GRAY);
            holder.mChannelArrow.setVisibility(View.INVISIBLE);
        }

        holder.mChannelName.setText(data.getName());
        ImageLoader.getInstance().displayImage(data.getIcon(), holder.mChannelItem, options);
        return convertView;
    }

    /**
     * Only stores the index; the list redraws with the new highlight after notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return this.selectItem;
    }

    /**
     * Caches the four child views of one inflated live_channel_item row.
     */
    public class ViewHolder {
        View mContainer;
        ImageView mChannelItem;
        TextView mChannelName;
        ImageView mChannelArrow;
    }

}
