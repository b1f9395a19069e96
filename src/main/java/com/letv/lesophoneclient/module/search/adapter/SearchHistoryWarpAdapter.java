/*
 * Adapts a list of history strings to a list-style view, one text cell per string, reusing cells
 * through a holder stored in the view's tag. Count and items come straight from the list passed
 * in, and each position serves as its own id.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;

import java.util.ArrayList;

public class SearchHistoryWarpAdapter extends BaseAdapter {
    private MainActivity mActivity;
    private ArrayList<String> mTotalList;
    private LayoutInflater mInflater;

    public SearchHistoryWarpAdapter(MainActivity activity, ArrayList<String> list) {
        this.mActivity = activity;
        this.mTotalList = list;
        // The list must be non-null here, because its size is logged when the adapter is built.
        LogUtil2.info("WarpLinearLayout", mTotalList.size()+"----");
        mInflater = LayoutInflater.from(activity.getContext());
    }

    @Override
    public int getCount() {
        return mTotalList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTotalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so the layout_* attributes on the XML root are not applied.
            convertView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_hot_search_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Uses the item's toString, so each entry is shown exactly as it is stored.
        holder.mHistoryName.setText(getItem(position).toString());
        return convertView;
    }

    private class ViewHolder {
        TextView mHistoryName;


        public ViewHolder(View convertView) {
            mHistoryName = (TextView) convertView.findViewById(R.id.search_history_warp_text);
        }
    }
}
