/*
 * Lists Software entries one per row, each showing its icon, name and intro, and reuses row views
 * through a holder kept in the view's tag.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.Software;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SoftAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;

	/**
	 * The caller's group itself; getCount reads its size on every call, so appending to that group
	 * changes the count.
	 */
	private Group<Software> datas = null;
	DisplayImageOptions options;
	
	public SoftAdapter(Context context, Group<Software> softs) {
		this.datas = softs;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The daka_icon drawable shows while an icon loads and for an empty URI; loaded images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.daka_icon)
		.showImageForEmptyUri(R.drawable.daka_icon)
		.cacheInMemory()
		.cacheOnDisc()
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
		ViewHolder holder = null;

		if (convertView == null) {
			// Inflated without a parent; the list attaches the returned view itself.
			convertView = mLayoutInflater.inflate(R.layout.jingpin_item, null);
			holder = new ViewHolder();
			holder.mImageView = (ImageView) convertView.findViewById(R.id.icon_imageview);
			holder.title = (TextView) convertView.findViewById(R.id.name_textview);
			holder.intro = (TextView) convertView.findViewById(R.id.intro_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Software sf = datas.get(position);
		// The icon URL is stored on the view before the image loader is asked to fill it.
		holder.mImageView.setTag(sf.getIcon());
		ImageLoader.getInstance().displayImage(sf.getIcon(), holder.mImageView, options);

		holder.title.setText(sf.getName());
		holder.intro.setText(sf.getIntro());

		return convertView;
	}

	public class ViewHolder {
		public ImageView mImageView;
		TextView title;
		TextView intro;
	}

}
