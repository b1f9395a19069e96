/*
 * Supplies rows of episode period and name for a variety suggestion, backed by a list of
 * VideoMetaData given through setItems. Rows come from a layout with a period label, a name label
 * and an item container, and are reused through a holder kept in the view's tag.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class SuggestVarietyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<VideoMetaData> mItems;

    public SuggestVarietyAdapter(WrapActivity activity) {
        super();
        this.mInflater = LayoutInflater.from(activity.getContext());
    }

    @Override
    public int getCount() {
        // A null item list yields zero rows, so the adapter may be attached before setItems is
        // called.
        return mItems != null ? mItems.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past its end.
        if (mItems != null && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeSoStarHolder holder = null;
        // A fresh row is inflated with the parent for layout params but not attached, and its
        // holder is cached in the tag.
        if (convertView == null) {
            holder = new LeSoStarHolder();
            convertView = mInflater.inflate(R.layout.leso_suggest_start_model, parent, false);
            holder.mPeriod = (TextView) convertView.findViewById(R.id.leso_periods);
            holder.mName = (TextView) convertView.findViewById(R.id.leso_periods_name);
            holder.mStarItem = (LinearLayout) convertView.findViewById(R.id.star_item);
            convertView.setTag(holder);
        } else {
            holder = (LeSoStarHolder) convertView.getTag();
        }
        if (mItems != null) {
            VideoMetaData video = mItems.get(position);
            // The period text is cleared when the episode is empty, so a recycled view does not
            // keep the label from its earlier row.
            if (!TextUtils.isEmpty(video.getEpisode())) {
                holder.mPeriod.setText(video.getEpisode());
            } else {
                holder.mPeriod.setText("");
            }
            String name = video.getName();
            // The name is set as is, so a null name shows an empty label.
            holder.mName.setText(name);
        }
        return convertView;
    }

    public void setItems(List<VideoMetaData> mItems) {
        this.mItems = mItems;
    }

    /**
     * mStarItem is looked up when a row is created but is not used by getView.
     */
    private class LeSoStarHolder {

        TextView mPeriod;

        TextView mName;

        LinearLayout mStarItem;
    }
}
