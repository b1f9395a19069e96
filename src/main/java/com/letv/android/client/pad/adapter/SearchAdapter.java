/*
 * Shows a list of search-history strings in the layout passed to the constructor. The last row is
 * drawn in a separate clear-history colour and every other row in the normal item colour.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.letv.android.client.pad.R;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<String> {
	private int mResource;
	protected LayoutInflater mInflater;
	private Context mContext;

	public SearchAdapter(Context context, int resId, List<String> data) {
		super(context, resId, data);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resId;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflating with the parent but without attaching lets the layout's own layout params
			// apply; the holder is attached only here, so later calls read it from the tag.
			view = mInflater.inflate(mResource, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.mTextView = (TextView) view.findViewById(R.id.search_item);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// The last position is treated as the clear-history entry, so the data list is expected to
		// end with that item; for a list of 4, position 3 gets the clear colour.
		if(position == getCount() - 1) {
			holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.clear_search_history));
			Log.e("LL", "清空搜索记录");
		} else {
			holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.search_history_item));
		}
		holder.mTextView.setText(getItem(position));
		return view;
	}
	
	private static class ViewHolder {
		public TextView mTextView;
	}
}
