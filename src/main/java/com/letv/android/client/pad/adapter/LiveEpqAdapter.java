/*
 * Shows a live programme schedule as rows of play time and name, recycling row views through a
 * ViewHolder in the view tag. The row whose isPlay equals "1" is drawn in red and all others in
 * gray. A divider image is shown under every row except the last.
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
import com.letv.android.client.pad.domain.LiveEpq;

public class LiveEpqAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater = null;
    Context mContext;
    private Group<LiveEpq> datas = null;

    public LiveEpqAdapter(Context context,Group<LiveEpq> datas) {
        super();
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.live_epq_item, null);
            holder = new ViewHolder();
            holder.mEpqTime = (TextView)convertView.findViewById(R.id.live_epq_time);
            holder.mEpqName = (TextView)convertView.findViewById(R.id.live_epq_name);
            holder.mSplit = (ImageView)convertView.findViewById(R.id.live_epq_split);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
       
        LiveEpq data = datas.get(position);
        // getIsPlay must not be null, since equals is called on it. Both branches set both colours
        // because recycled rows keep their previous colours.
        if (data.getIsPlay().equals("1")) {
            holder.mEpqTime.setTextColor(Color.RED);
            holder.mEpqName.setTextColor(Color.RED);
        } else {
            holder.mEpqTime.setTextColor(Color.GRAY);
            holder.mEpqName.setTextColor(Color.GRAY);
        }

        holder.mEpqTime.setText(data.getPlayTime());
        holder.mEpqName.setText(data.getName());
        // 最后一项不显示分割线
        if(position == getCount()-1) {
            holder.mSplit.setVisibility(View.INVISIBLE);
        } else {
            holder.mSplit.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the time, name and divider views of one live_epq_item row.
     */
    public class ViewHolder {
        TextView mEpqTime;
        TextView mEpqName;
        ImageView mSplit;
    }

}
