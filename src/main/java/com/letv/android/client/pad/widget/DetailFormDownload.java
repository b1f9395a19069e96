/*
 * Turns DetailSeries' paged grid into a download grid: it swaps in its own layout, cell layout and
 * page size, and builds each cell in getAdapterView. Each cell turns its grid position and the
 * current page into a 1-based item number, counting up or down as mPageData sets. It then hands
 * that number minus 1 to FormDownloadOnClickListener for the enabled look, the download job,
 * clicks and deletions. A cell's bar and done marker follow its job's state, with live updates
 * bound for state 1. A long press offers a delete icon that drains the bar with an AsyncTask
 * animation.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadUpdateListener;

/**
 * 功能：专辑详情页 : 专辑项列表， 带网格、分页显示
 * 
 */

public class DetailFormDownload extends DetailSeries implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	/**
	 * getAdapterView, onItemClick and onItemLongClick call it directly, so it must be set through
	 * setDownloadOnClickListenerAndNum before cells are built or touched.
	 */
	protected FormDownloadOnClickListener listener = null;

	public DetailFormDownload(Context context) {
		super(context);
	}

	public DetailFormDownload(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context) {
		inflater = LayoutInflater.from(context);
		removeAllViews();
		inflate(context, R.layout.detail_series_download, this);
		// Sets the inherited GRID_ITEM_ID and SHOWVIDEONUM; SHOWVIDEONUM is the cell count per
		// page that every index calculation below multiplies by.
		GRID_ITEM_ID = R.layout.detail_series_grid_download_item;
		SHOWVIDEONUM = context.getResources().getInteger(
				R.integer.detail_seriesDown_GridView_SHOWVIDEONUM);
	}

	/**
	 * 功能：设定回调接口监听方法, 设定列表项个数
	 */
	public void setDownloadOnClickListenerAndNum(
			FormDownloadOnClickListener listener, Album mAlbum) {
		// The listener is assigned before setNum so cells built during the refresh can already
		// query it.
		this.listener = listener;
		setNum(mAlbum);
	}

	public void adapterNotifyDataSetChanged() {
		grAdapter.notifyDataSetChanged();
	}

	/**
	 * 功能：内部接口, 提供下载网格项的点击、长按及下载任务获取等处理函数
	 */

	public interface FormDownloadOnClickListener extends DetailSeries.OnClickListener {
		void onDownloadFormItemClick(int index, float x, float y);

		DownloadJob onDetailSeriesDownloadGetJob(int index);

		boolean canFormDownload(int position);

		void onDetailSeriesDownloadGridItemLongClick(int index);
	}

	@Override
	public View getAdapterView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(GRID_ITEM_ID, null);
			holder = new ViewHolder();
			holder.tView = (TextView) convertView
					.findViewById(R.id.detail_series_grid_item_txt);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.detail_series_grid_download_item_prog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int positionInList;
		// In reverse order numbers count down from getStart(): with getStart() 40,
		// scoreCurrentIndex 1 and 20 cells per page, cell 3 is item 40 - 20 - 3 = 17. In forward
		// order the same cell is 1 * 20 + 3 + 1 = 24.
		if (mPageData.isReverse()) {
			positionInList = mPageData.getStart() - scoreCurrentIndex
					* SHOWVIDEONUM - position;
		} else {
			positionInList = scoreCurrentIndex * SHOWVIDEONUM + position + 1;
		}
		holder.tView.setText(String.valueOf(positionInList));
		// The listener takes 0-based indexes, so the shown number is reduced by 1.
		if (listener.canFormDownload(positionInList - 1)) {
			convertView.setBackgroundResource(R.drawable.detail_series_item_bg);
			holder.tView.setTextColor(Color.WHITE);
		} else {
			convertView.setBackgroundResource(R.drawable.md_juji_download_disable);
			holder.tView.setTextColor(Color.GRAY);
		}
		DownloadJob job = listener
				.onDetailSeriesDownloadGetJob(positionInList - 1);
		if (job != null) {
			holder.videoID = job.getmVideoId();
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressBar.setTag(holder.videoID);
			// States 0, 3, 4, 6 and 7 show the stored progress; state 1 hides the done marker and
			// leaves progress to bindListener; state 2 shows the done marker in place of the bar.
			switch (job.getmDownState()) {
			case 0:
			case 3:
			case 4:
			case 6:
			case 7:
				holder.progressBar.setProgress(job.getmProgress());
				Log.e("LHY", "holder.progressBar = " + holder.progressBar);
				convertView.findViewById(
						R.id.detail_series_grid_download_item_done)
						.setVisibility(View.GONE);
				break;
			case 1:
				convertView.findViewById(
						R.id.detail_series_grid_download_item_done)
						.setVisibility(View.GONE);
				bindListener(job, convertView, holder.progressBar);
				break;
			case 2:
				// finish
				holder.progressBar.setVisibility(View.INVISIBLE);
				convertView.findViewById(
						R.id.detail_series_grid_download_item_done)
						.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			// Clearing the ID and tag makes a listener still bound to this recycled cell ignore
			// its updates.
			holder.videoID = null;
			holder.progressBar.setTag(null);
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.progressBar.setProgress(0);
			convertView.findViewById(R.id.detail_series_grid_download_item_done)
					.setVisibility(View.GONE);
		}
		return convertView;
	}

	// 绑定监听
	public void bindListener(final DownloadJob job, final View mainView,
			final ProgressBar mProgressBar) {
		job.setDownloadListener(new DownloadUpdateListener<Integer, String>() {

			@Override
			public void updateProgress(Integer progress) {
				// The update is dropped once the recycled cell's bar carries another video's ID.
				String tagId = (String) mProgressBar.getTag();
				if (job.getmVideoId().equals(tagId))
					mProgressBar.setProgress(progress);
			}

			@Override
			public void updateState(Integer state) {
				String tagId = ((ViewHolder) mainView.getTag()).videoID;
				if (job.getmVideoId().equals(tagId)) {
					switch (state) {
					case 0:
					case 1:
					case 3:
					case 4:
					case 6:
					case 7:
						// Unlike the list version, these state changes also resync the bar to the
						// job's stored progress.
						mProgressBar.setProgress(job.getmProgress());
						mProgressBar.setVisibility(View.VISIBLE);
						mainView.findViewById(
								R.id.detail_series_grid_download_item_done)
								.setVisibility(View.GONE);
						break;
					case 2:
						mProgressBar.setVisibility(View.INVISIBLE);
						mainView.findViewById(
								R.id.detail_series_grid_download_item_done)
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

	class ViewHolder {
		TextView tView;
		ProgressBar progressBar;
		String videoID;
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void setClickAndLongClickListener() {
		super.setClickAndLongClickListener();
		// Adds long-press handling to the inherited grid on top of the parent's wiring.
		this.detail_series_gridview.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView imgdel = (ImageView) view
				.findViewById(R.id.detail_series_grid_download_item_del);
		// A tap while the delete icon shows only hides it and is not reported.
		if (imgdel.getVisibility() == View.VISIBLE) {
			imgdel.setVisibility(View.GONE);
		} else {
			int positionInList;
			if (mPageData.isReverse()) {
				positionInList = mPageData.getStart() - scoreCurrentIndex
						* SHOWVIDEONUM - position;
			} else {
				positionInList = scoreCurrentIndex * SHOWVIDEONUM + position
						+ 1;
			}
			// Uses the same index math as getAdapterView; the coordinates passed are the cell's
			// left edge and its top plus 100, both relative to the grid.
			listener.onDownloadFormItemClick(positionInList - 1,
					view.getLeft(), view.getTop() + 100);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		int positionInList;
		if (mPageData.isReverse()) {
			positionInList = mPageData.getStart() - scoreCurrentIndex
					* SHOWVIDEONUM - position;
		} else {
			positionInList = scoreCurrentIndex * SHOWVIDEONUM + position + 1;
		}
		// Final copy of the item number so the delete handler below can capture it.
		final int i = positionInList;
		// Only cells with a job get a delete icon, but the long press is consumed either way.
		if (listener.onDetailSeriesDownloadGetJob(positionInList - 1) != null) {
			ImageView imgdel = (ImageView) view
					.findViewById(R.id.detail_series_grid_download_item_del);
			imgdel.setVisibility(View.VISIBLE);
			imgdel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Reports the same 0-based index that getAdapterView uses for this cell.
						listener.onDetailSeriesDownloadGridItemLongClick(i - 1);
						startDelAnimation(view, position);
						v.setVisibility(View.GONE);
					}

				}
			});
		}
		return true;

	}

	/**
	 * Same drain animation as the list version, run on this grid cell's own progress bar.
	 */
	@SuppressWarnings("unchecked")
	private void startDelAnimation(final View v, final int position) {
		new AsyncTask<String, Integer, String>() {
			ProgressBar pBar = (ProgressBar) v
					.findViewById(R.id.detail_series_grid_download_item_prog);
			int i = pBar.getProgress();

			@Override
			protected String doInBackground(String... params) {
				// Steps once per 10 ms: a bar at 30 reaches 0 after 30 updates, about 0.3 s.
				while (i > 0) {
					Log.d("LHY", "I = " + i);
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

			protected void onProgressUpdate(Integer[] values) {
				super.onProgressUpdate(values);
				if (values[0] > 0) {
					pBar.setVisibility(View.VISIBLE);
				}
				pBar.setProgress(values[0]);
			};

			protected void onPostExecute(String result) {
				pBar.setVisibility(View.INVISIBLE);
			};
		}.execute();
	}
}
