/*
 * Lists a play screen's episodes by title, one row per Episode. The row whose position equals the
 * activity's getEpisodePosition() gets the selected colour resource as background and white text.
 * Every other row gets a transparent background and grey text.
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

public class EpisodeListAdatper extends BaseAdapter
{

	PlayActivity context;

	private Group<Episode> dataList = new Group<Episode>();

	public EpisodeListAdatper(PlayActivity context, Group<Episode> list, String albumStype)
	{
		this.context = context;
		dataList = list;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	LayoutInflater mLayoutInflater = null;

	@Override
	public int getCount()
	{
		// A null list yields zero rows.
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
			convertView = mLayoutInflater.inflate(R.layout.episode_list_item, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.episode_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final Episode item = (Episode) getItem(position);

		// Unlike the numbered grid, the row shows the episode's own title.
		holder.mTextView.setText(item.getTitle());
		// Both branches set the background and the text colour, so a recycled row never keeps a
		// previous highlight, which moves only when getView runs again.
		if (context.getEpisodePosition() == position)
		{
			holder.mTextView.setBackgroundResource(R.color.play_episode_item_selected);
			holder.mTextView.setTextColor(0xffffffff);
		}
		else
		{
			// Colour 0 is fully transparent, so the list's own background shows through unselected
			// rows.
			holder.mTextView.setBackgroundColor(0);
			holder.mTextView.setTextColor(0xff888888);
		}

		return convertView;
	}

	public class ViewHolder
	{
		public TextView mTextView;

	}

}
