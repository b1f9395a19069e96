/*
 * Lists integer task-count choices and puts a check image on the row whose value equals checkNum,
 * which starts from the stored task-count preference.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.preference.Preferences;

public class TaskSettingAdapter extends ArrayAdapter<Integer> {

	LayoutInflater mLayoutInflater = null;
	
	/**
	 * The 1 only holds until the constructor replaces it with the value from Preferences.
	 */
	int checkNum = 1;
	
	Context mContext;
	
	public TaskSettingAdapter(Context context, int textViewResourceId,
			Integer[] objects) {
		// The textViewResourceId argument is ignored and 0 is passed, since getView inflates its
		// own row layout.
		super(context, 0, objects);
		mContext = context;
		mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		checkNum = Preferences.getTaskCounts(mContext); 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.popup_download_setting_item, null);
			holder = new ViewHolder();
			
			holder.mImageViewChecked = (ImageView) convertView.findViewById(R.id.task_num_check);
			holder.mTextViewTaskNum = (TextView) convertView.findViewById(R.id.task_num);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		int num = getItem(position);
		// Exact match only: with checkNum 3 over items 1, 2, 3, only the third row shows the
		// check. INVISIBLE keeps the check's space, so the numbers stay aligned.
		if (num == checkNum) {
			holder.mImageViewChecked.setVisibility(View.VISIBLE);
		}else {
			holder.mImageViewChecked.setVisibility(View.INVISIBLE);
		}
		// Converted to a String because setText with a plain int would treat it as a resource id.
		holder.mTextViewTaskNum.setText(num+"");
		
		return convertView;
	}
	
	public class ViewHolder {
		ImageView mImageViewChecked;
		TextView mTextViewTaskNum;
	}
	
	public int getCheckNum() {
		return checkNum;
	}

	/**
	 * Changes only the in-memory value; it neither saves the preference nor redraws rows, so the
	 * check moves only when the list rebinds.
	 */
	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}
	
	

}
