package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a WarpLinearLayout. Type 0 is the search history, whose items carry a delete
 * button; type 1 is a list of recommended words.
 */
public class SearchWarpLinearLayoutAdapter extends BaseAdapter {

    public static final int TYPE_HISTORY = 0;

    private final WrapActivity mActivity;
    private final int mType;
    private List<String> mList;

    public SearchWarpLinearLayoutAdapter(WrapActivity activity, List<String> list, int type) {
        mActivity = activity;
        mList = list;
        mType = type;
    }

    public SearchWarpLinearLayoutAdapter(WrapActivity activity, int type) {
        this(activity, new ArrayList<String>(), type);
    }

    public void setData(List<String> list) {
        mList = list != null ? list : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_warp_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.search_history_text);
        text.setText(mList.get(position));
        convertView.findViewById(R.id.delete_history_item).setVisibility(mType == TYPE_HISTORY ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
