/*
 * Lists an album's episodes for download, one row per index below videoNum, with text, enabled
 * look and download job taken from ListDownloadOnClickListener. A row with a job shows a progress
 * bar tagged with the job's video ID. For a job in state 1, bindListener attaches a
 * DownloadUpdateListener that redraws the row only while it still shows that video. A long press
 * on a row with a job reveals a delete icon. Tapping the icon reports the deletion, drains the bar
 * with an AsyncTask animation and hides the icon, and a plain row tap while the icon shows only
 * hides it.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadUpdateListener;

public class DetailAlbumDownload extends LinearLayout implements
		OnItemClickListener, OnItemLongClickListener {
	private LayoutInflater inflater;
	private int videoNum = 0;
	private ListView listView;
	private ListDownloadOnClickListener listener;
	private DetailListAdapter listAdapter;

	/**
	 * 功能：内部接口, 提供获取下载状态,及ViewHolder中的相关处理
	 */

	public interface ListDownloadOnClickListener {
		/**
		 * 
		 * @param view
		 *            当前Holder对应的View
		 * @param index
		 *            当前Holder对应的序号
		 */
		void onAlbumDownloadItemClick(View view, int index);

		String onAlbumDownloadSetItemText(int index);

		/**
		 * A null result means the index has no job: the row gets no progress bar and a long press
		 * offers no delete icon.
		 */
		DownloadJob onAlbumDownloadGetJob(int position);

		boolean canDownload(int position);

		void onAlbumDownloadItemLongClick(View view, int position);
	}

	/**
	 * 功能：内部类 , 用于优化ListView,记住每一个视频条目的控件对象， 可以避免每次getView重新设置一堆值
	 */

	class ViewHolder {
		TextView textView;
		ProgressBar progressBar;
		DownloadJob job;
		String videoID;
	}

	public DetailAlbumDownload(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetailAlbumDownload(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		removeAllViews();
		inflate(context, R.layout.detail_album_download, this);
	}

	/**
	 * 功能：外部接口，设定回调接口监听方法, 设定列表项个数
	 */

	public void setOnAlbumDownCallViewListenerAndNum(
			ListDownloadOnClickListener listener, int num) {
		setOnAlbumViewCallListener(listener);
		setNum(num);
	}

	/**
	 * 功能：外部接口, 设置数目, 并刷新
	 */

	public void setNum(int num) {
		this.videoNum = num;
		initView();
	}

	/**
	 * 功能：初始化界面
	 */

	public void initView() {
		// Unlike DetailAlbum, every call sets the adapter and both item listeners again; only the
		// list lookup and the adapter creation happen once.
		if (listView == null) {
			listView = (ListView) findViewById(R.id.detail_album_lst);
		}

		if (listAdapter == null) {
			listAdapter = new DetailListAdapter();
		}

		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	public void adapterNotifyDataSetChanged() {
		listAdapter.notifyDataSetChanged();
	}

	public void setOnAlbumViewCallListener(ListDownloadOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView imgdel = (ImageView) view
				.findViewById(R.id.detail_album_download_item_del);
		// A tap while the delete icon shows only cancels the delete state and is not passed on as
		// a row click.
		if (imgdel.getVisibility() == View.VISIBLE) {
			imgdel.setVisibility(View.GONE);
		} else if (listener != null) {
			listener.onAlbumDownloadItemClick(view, position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		// The listener must be set before a long press.
		if (listener.onAlbumDownloadGetJob(position) != null) {
			ImageView imgdel = (ImageView) view
					.findViewById(R.id.detail_album_download_item_del);
			imgdel.setVisibility(View.VISIBLE);
			// setOnClickListener replaces any earlier handler, so the captured view and position
			// are those of the row pressed last.
			imgdel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAlbumDownloadItemLongClick(view, position);
						startDelAnimation(view, position);
						v.setVisibility(View.GONE);
					}
				}
			});
		}
		// Returning true consumes the long press, even on a row without a job, so no item click
		// follows it.
		return true;
	}

	@SuppressWarnings("unchecked")
	private void startDelAnimation(final View v, final int position) {
		new AsyncTask<String, Integer, String>() {
			// pBar and the counter i are read when the task object is built, on the calling
			// thread, before doInBackground starts.
			ProgressBar pBar = (ProgressBar) v
					.findViewById(R.id.detail_album_download_item_prog);
			int i = pBar.getProgress();

			@Override
			protected String doInBackground(String... params) {
				// Counts down one step every 10 ms on a background thread; a bar at 60 takes 60
				// updates, about 0.6 s, to reach 0.
				while (i > 0) {
					i--;
					publishProgress(i);
					try {
						Thread.currentThread().sleep(10);
					} catch (InterruptedException e) {
						Log.d("LHY", "Animation Error = " + e.toString());
						e.printStackTrace();
					}
				}
				return null;
			};

			// Runs on the UI thread for each published value and keeps the bar visible while the
			// value is above 0.
			protected void onProgressUpdate(Integer[] values) {
				super.onProgressUpdate(values);
				if (values[0] > 0) {
					pBar.setVisibility(View.VISIBLE);
				}
				pBar.setProgress(values[0]);
			};

			protected void onPostExecute(String result) {
				// At 0 the bar is made INVISIBLE, so it keeps its space in the row.
				pBar.setVisibility(View.INVISIBLE);
			};
		}.execute();
	}

	// 绑定监听
	// 通过getTag来判断视图对应那个View
	public void bindListener(final DownloadJob job, final View mainView,
			final ProgressBar mProgressBar) {
		job.setDownloadListener(new DownloadUpdateListener<Integer, String>() {

			@Override
			public void updateProgress(Integer progress) {
				// Rows are recycled, so the tag set in getView tells whether this bar still
				// belongs to the job's video; if not, the update is dropped.
				String tagId = (String) mProgressBar.getTag();
				if (job.getmVideoId().equals(tagId))
					mProgressBar.setProgress(progress);
			}

			@Override
			public void updateState(Integer state) {
				// State changes check the holder's videoID rather than the bar tag; getView sets
				// both to the same value.
				ViewHolder holder = (ViewHolder) mainView.getTag();
				String tagId = holder.videoID;
				if (job.getmVideoId().equals(tagId)) {
					// State 2 hides the bar and shows the done marker; states 0, 1, 3, 4, 6 and 7
					// do the reverse; any other value changes nothing.
					switch (state) {
					case 0:
					case 1:
					case 3:
					case 4:
					case 6:
					case 7:
						mProgressBar.setVisibility(View.VISIBLE);
						mainView.findViewById(
								R.id.detail_album_download_item_done)
								.setVisibility(View.GONE);
						break;
					case 2:
						mProgressBar.setVisibility(View.INVISIBLE);
						mainView.findViewById(
								R.id.detail_album_download_item_done)
								.setVisibility(View.VISIBLE);
						break;
					}
				}
			}

			@Override
			public void updateFilesize(String fileSize) {
			}

			@Override
			public void updatePercent(String percent) {
			}

		});
	}

	class DetailListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return videoNum;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.detail_album_download_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView
						.findViewById(R.id.detail_album_item_txt);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.detail_album_download_item_prog);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Background and text color are set in both branches so a recycled row never keeps the
			// look of another index.
			if (!listener.canDownload(position)) {
				convertView
						.setBackgroundResource(R.drawable.md_juji_tbl_enable);
				holder.textView.setTextColor(Color.GRAY);
			} else {
				convertView
						.setBackgroundResource(R.drawable.detail_new_album_item_bg_selector);
				holder.textView.setTextColor(Color.WHITE);
			}

			holder.textView.setText(listener.onAlbumDownloadSetItemText(
					position));
			holder.job = listener.onAlbumDownloadGetJob(position);
			// Each branch resets the bar, its tag, videoID and the done marker, so a recycled row
			// shows nothing left over from its previous index.
			if (holder.job != null) {
				holder.videoID = holder.job.getmVideoId();
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setTag(holder.videoID);
				holder.progressBar.setProgress(holder.job.getmProgress());
				convertView.findViewById(R.id.detail_album_download_item_done)
						.setVisibility(View.GONE);
				// Only state 1 gets live updates and state 2 shows the done marker; any other
				// state leaves the bar visible at the job's stored progress.
				switch (holder.job.getmDownState()) {
				case 1:
					bindListener(holder.job, convertView, holder.progressBar);
					break;
				case 2:
					holder.progressBar.setVisibility(View.INVISIBLE);
					convertView.findViewById(
							R.id.detail_album_download_item_done)
							.setVisibility(View.VISIBLE);
					// finish
					break;
				}
			} else {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressBar.setProgress(0);
				holder.videoID = null;
				holder.progressBar.setTag(null);
				convertView.findViewById(R.id.detail_album_download_item_done)
						.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
