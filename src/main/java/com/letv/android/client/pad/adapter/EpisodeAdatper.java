/*
 * Shows a play screen's episodes as numbered cells, one per Episode. The number comes from the
 * cell's position, not from episode data. The cell whose position equals the activity's
 * getEpisodePosition() gets the selected background and white text; all others get the normal
 * background and grey text.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.play.PlayActivity;

public class EpisodeAdatper extends BaseAdapter
{

	PlayActivity context;

	private Group<Episode> dataList = new Group<Episode>();
	String albumStype;

	public EpisodeAdatper(PlayActivity context, Group<Episode> list, String albumStype)
	{
		this.context = context;
		dataList = list;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.albumStype = albumStype;
	}

	LayoutInflater mLayoutInflater = null;

	@Override
	public int getCount()
	{
		// A null list yields zero cells.
		return null == dataList ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.episode_item, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.episode_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final Episode item = (Episode) getItem(position);

		// The label is the one-based position: position 0 shows "1" and position 9 shows "10". The
		// empty string turns the number into text.
		holder.mTextView.setText(position + 1 + "");
		// Both branches set the background and the text colour, so a recycled cell never keeps a
		// previous highlight. The highlight moves only when getView runs again after the
		// activity's episode position changes.
		if (context.getEpisodePosition() == position)
		{
			holder.mTextView.setBackgroundResource(R.drawable.md_juji_download_select);
			holder.mTextView.setTextColor(0xffffffff);
		}
		else
		{
			holder.mTextView.setBackgroundResource(R.drawable.detail_series_item_bg);
			holder.mTextView.setTextColor(0xff888888);
		}

		return convertView;
	}

	public class ViewHolder
	{
		public TextView mTextView;

	}

}
