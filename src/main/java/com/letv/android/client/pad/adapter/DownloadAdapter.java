/*
 * Shows download entries in an adapter view. Each entry is a DownloadJobProxy: either a folder
 * (style "1") or a single job. getView binds the cover, title, state icon, percent and progress
 * from the proxy's jobs. For a single job in the downloading state, bindListener attaches a
 * DownloadUpdateListener so later state, percent and progress callbacks repaint that row. A click
 * on the cover opens a folder or acts on the job's state. A click on the close icon, visible only
 * while isEdit is set, animates the row and then removes the proxy. Removal, restart, pause,
 * folder display and the status check are all passed to the owning DownloadActivity.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.DownloadActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadJobProxy;
import com.letv.android.client.pad.download.DownloadUpdateListener;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter
{

	/**
	 * The owning activity supplies resources and dialogs, and receives the remove, restart, pause,
	 * show-folder and status-check calls.
	 */
	DownloadActivity mContext;

	/**
	 * Held by reference; setList swaps it without redrawing, so callers must notify the adapter
	 * themselves.
	 */
	private List<DownloadJobProxy> dataList = new ArrayList<DownloadJobProxy>();

	DisplayImageOptions options;
	/**
	 * isEdit shows the close icons and stops a click on a finished job from starting playback;
	 * isBusy is only stored and read through its getter and setter here.
	 */
	boolean isEdit = false;
	boolean isBusy = false;

	public DownloadAdapter(DownloadActivity context, List<DownloadJobProxy> objects)
	{
		this.mContext = context;
		dataList = objects;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The stub and the empty-URI image are the same cover drawable, and loaded images are
		// cached both in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_videocover).showImageForEmptyUri(R.drawable.image_videocover)
				.cacheInMemory().cacheOnDisc()
				.build();

		isEdit = false;
	}

	LayoutInflater mLayoutInflater = null;

	@Override
	public int getCount()
	{
		// A null list reports zero entries, but getItem does no such check.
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

	public void setList(List<DownloadJobProxy> mList)
	{
		dataList = mList;
	}

	public List<DownloadJobProxy> getList()
	{
		return dataList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.download_item_new, null);
			holder = new ViewHolder();
			holder.mImageview = (ImageView) convertView.findViewById(R.id.item_image);
			holder.mStatusContainer = (RelativeLayout) convertView.findViewById(R.id.download_status_container);
			holder.mStatus = (ImageView) convertView.findViewById(R.id.item_status);
			holder.mPercent = (TextView) convertView.findViewById(R.id.download_percent);
			holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
			holder.mTitle = (TextView) convertView.findViewById(R.id.item_title);
			holder.mTitle.setMaxLines(2);
			holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
			holder.mClose = (ImageView) convertView.findViewById(R.id.item_close);
			holder.mStatusText = (TextView) convertView.findViewById(R.id.download_status_text);
			holder.mImageCover = (ImageView) convertView.findViewById(R.id.item_image_cover);
			holder.mImageFolder = (ImageView) convertView.findViewById(R.id.item_folder);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final DownloadJobProxy proxy = (DownloadJobProxy) getItem(position);

		// The cover is reset to the placeholder first, so a recycled row does not show the
		// previous entry's image while the loader fetches the new one.
		holder.mImageview.setImageResource(R.drawable.image_videocover);
		ImageLoader.getInstance().displayImage(proxy.getImageUrl(), holder.mImageview, options);
		String titles = null;
		if (isEdit)
		{
			holder.mClose.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mClose.setVisibility(View.GONE);
		}

		// The listener is rebuilt on every bind so it removes this row's proxy and animates this
		// view.
		holder.mClose.setOnClickListener(new RemoveJobListener(convertView, proxy));
		// Folder entries clear the view tags. The update listener compares those tags with its
		// job's video id, so any listener left from an earlier use of this row can no longer paint
		// into it.
		if (proxy.getStyle().equals("1"))
		{
			titles = proxy.getTitle() + " 共" + proxy.getCount() + "集";
			holder.mImageview.setTag(null);
			holder.mPercent.setTag(null);
			holder.mProgressBar.setTag(null);
			holder.mStatus.setTag(null);
			holder.mStatusText.setTag(null);
			holder.mStatus.setVisibility(View.INVISIBLE);
			holder.mStatusText.setVisibility(View.INVISIBLE);
			holder.mProgressBar.setVisibility(View.INVISIBLE);
			holder.mPercent.setVisibility(View.INVISIBLE);

			holder.mImageCover.setBackgroundResource(R.drawable.download_folder);
			holder.mImageFolder.setVisibility(View.VISIBLE);
		}
		else
		{
			// A single entry needs at least one job. The first job's video id is tagged onto each
			// view that the update listener may change, marking which job owns them.
			final DownloadJob job = ((DownloadJob) proxy.getJobs().get(0));

			holder.mImageview.setTag(job.getmVideoId());
			holder.mPercent.setTag(job.getmVideoId());
			holder.mProgressBar.setTag(job.getmVideoId());
			holder.mStatus.setTag(job.getmVideoId());
			holder.mStatusText.setTag(job.getmVideoId());

			if (job.getDownLoadInfo().getStyle().equals("1"))
			{
				// episode_id is parsed as a number and shown plus one; for example "4" is shown as
				// episode 5. A non-numeric id throws NumberFormatException.
				titles = job.getDownLoadInfo().getTitle() + " 第" + (Integer.parseInt(job.getDownLoadInfo().getEpisode_id()) + 1)
						+ "集";
			}
			else
			{
				titles = job.getDownLoadInfo().getTitle();
			}
			holder.mStatus.setVisibility(View.VISIBLE);
			holder.mStatusText.setVisibility(View.VISIBLE);
			holder.mProgressBar.setVisibility(View.VISIBLE);
			holder.mPercent.setVisibility(View.VISIBLE);
			holder.mImageCover.setBackgroundResource(R.drawable.subject_album_bg);
			holder.mImageFolder.setVisibility(View.INVISIBLE);

		}
		holder.mTitle.setText(titles);

		int state = 0;
		// The container starts with the unfinished colour; only state 2 clears it.
		holder.mStatusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.download_unfinish));
		if (proxy.getCount() > 1)
		{
			// a folder counts as finished only when every job in it is finished
			state = 2;
			for (DownloadJob job : proxy.getJobs())
			{
				if (job.getmDownState() != 2)
				{
					state = 1;
					break;
				}
			}
		}
		else
		{
			// A one-job entry takes that job's own state.
			state = ((DownloadJob) proxy.getJobs().get(0)).getmDownState();
		}
		switch (state)
		{
		case 0:
			holder.mStatus.setImageResource(R.drawable.download_go);
			holder.mStatusText.setText("等待中...");
			break;
		case 1:

			holder.mStatus.setImageResource(R.drawable.download_pause);
			holder.mStatusText.setText("下载中...");
			if (position == 0)
			{
				// At position 0 the listener is bound only while the parent has no child views
				// yet; every other position binds whenever the state is 1. bindListener itself
				// returns at once for multi-job entries.
				if (parent.getChildCount() == position)
				{
					bindListener(proxy, holder.mStatus, holder.mPercent, holder.mProgressBar, holder.mStatusText, holder.mStatusContainer);
				}
			}
			else
			{

				bindListener(proxy, holder.mStatus, holder.mPercent, holder.mProgressBar, holder.mStatusText, holder.mStatusContainer);
			}
			break;

		case 2:
			// State 2 hides the status text, progress bar and percent and clears the container
			// colour. A later bind of a single-job entry makes them visible again in the branch
			// above.
			holder.mStatus.setImageResource(0);
			holder.mStatusText.setVisibility(View.INVISIBLE);
			holder.mProgressBar.setVisibility(View.INVISIBLE);
			holder.mPercent.setVisibility(View.INVISIBLE);
			holder.mStatusContainer.setBackgroundColor(0);
			break;
		case 3:
		case 4:
		// States 3, 4 and 8 share one icon and label.
		case 8:

			holder.mStatus.setImageResource(R.drawable.download_go);
			holder.mStatusText.setText("已暂停...");

			break;

		default:
			break;
		}

		// Percent and progress are always taken from the first job, folders included, although a
		// style "1" folder already has these views hidden above.
		holder.mPercent.setText(proxy.getJobs().get(0).getmDownPercent() + "%");
		holder.mProgressBar.setProgress(proxy.getJobs().get(0).getmProgress());

		holder.mImageview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A folder opens through showFolder. Otherwise the job is first passed to the
				// activity's checkJobStatus, and its state is read only after that.
				if (proxy.getStyle().equals("1"))
				{
					showFolder(proxy);

				}
				else
				{

					DownloadJob job = (DownloadJob) proxy.getJobs().get(0);
					mContext.checkJobStatus(job);
					int status = job.getmDownState();

					switch (status)
					{
					case 2:
						// A missing or empty file shows a hint dialog instead of playing. Playback
						// runs only outside edit mode: it builds an Album from the download info
						// and parses type, cid and episode_id as integers, any of which throws on
						// non-numeric text.
						File file = new File(job.getDownLoadInfo().getDownpath());
						if (!file.exists() || file.length() <= 0)
						{
							DialogUtils.showHintMessageDialog(mContext, R.string.no_download_file);
							break;
						}
						if (!isEdit)
						{
							Album a = new Album();
							a.setId(job.getDownLoadInfo().getSpecialId());
							a.setTitle(job.getDownLoadInfo().getTitle());
							a.setType(Integer.parseInt(job.getDownLoadInfo().getType()));
							a.setStyle(job.getDownLoadInfo().getStyle());
							a.setAt(job.getDownLoadInfo().getAt());
							ActivityManager.gotoPlayActivity(mContext, a, Integer.parseInt(job.getDownLoadInfo().getCid()), "4", Integer.parseInt(job.getDownLoadInfo().getEpisode_id()), false);
							StatisticsUtil.statisticsNoRoot("播放", "搜索");
						}
						break;
					// States 3 and 4 restart the download, 0 pauses it, and 1 cancels the task; 8
					// and any other state do nothing on click.
					case 3:
					case 4:
						restartDownload(job);
						break;

					case 0:
						pauseDownload(job);
						break;
					case 1:
						job.cancelTask();
						break;
					default:
						break;
					}

				}

			}
		});

		return convertView;
	}

	public boolean getIsbusy()
	{
		return isBusy;
	}

	public void setIsbusy(boolean isBusy)
	{
		this.isBusy = isBusy;
	}

	public boolean getIsEdit()
	{
		return isEdit;
	}

	public void setisEdit(boolean isEdit)
	{
		this.isEdit = isEdit;
	}

	public void removeDownloadJob(DownloadJob job)
	{
		mContext.removeDownloadJob(job);
	}

	public void removeDownloadJobProxy(DownloadJobProxy proxy)
	{
		mContext.removeDownloadJobProxy(proxy);
	}

	public void restartDownload(DownloadJob job)
	{
		mContext.restartDownload(job);
	}

	public void pauseDownload(DownloadJob job)
	{
		mContext.pauseDownload(job);
	}

	/**
	 * The whole proxy is removed only in onAnimationEnd, so the row finishes its scale animation
	 * before the data changes.
	 */
	class RemoveJobListener implements View.OnClickListener
	{
		View view;
		DownloadJobProxy proxy;

		public RemoveJobListener(View view, DownloadJobProxy proxy)
		{
			this.view = view;
			this.proxy = proxy;
		}

		@Override
		public void onClick(View v)
		{
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.scale_out_in);
			view.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{

				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					removeDownloadJobProxy(proxy);
				}
			});

		}
	}

	public void showFolder(DownloadJobProxy proxy)
	{
		mContext.showFolder(proxy);
	}

	public class ViewHolder
	{
		public TextView mTitle;
		public ImageView mImageview;
		public ImageView mClose;

		public ImageView mStatus;
		public TextView mPercent;
		public TextView mStatusText;
		public ProgressBar mProgressBar;
		public RelativeLayout mStatusContainer;
		public ImageView mImageFolder;
		public ImageView mImageCover;

	}

	/**
	 * Only one-job entries get live updates; multi-job entries return at once. Each callback first
	 * checks that the target view's tag still equals this job's video id. The row may have been
	 * recycled for another entry, and a mismatch drops the update.
	 */
	public void bindListener(final DownloadJobProxy proxy, final ImageView mImagevView, final TextView mTextView, final ProgressBar mProgressBar, final TextView mTextViewStatus, final RelativeLayout mViewContainer)
	{
		if (proxy.getCount() > 1)
		{
			return;
		}
		final DownloadJob job = (DownloadJob) proxy.getJobs().get(0);

		job.setDownloadListener(new DownloadUpdateListener<Integer, String>()
		{

			@Override
			public void updateState(Integer result)
			{
				String tagId = (String) mImagevView.getTag();
				if (job.getmVideoId().equals(tagId))
				{
					// The state-to-appearance mapping matches getView, but here each state other
					// than 2 also restores visibility and the unfinished colour, because an
					// earlier state-2 update may have hidden them.
					switch (result.intValue())
					{
					case 3:
						mImagevView.setImageResource(R.drawable.download_go);
						mTextViewStatus.setText("已暂停...");
						mViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.download_unfinish));
						mTextView.setVisibility(View.VISIBLE);
						mProgressBar.setVisibility(View.VISIBLE);
						mTextViewStatus.setVisibility(View.VISIBLE);
						break;
					case 2:
						mImagevView.setImageResource(0);
						mTextViewStatus.setVisibility(View.INVISIBLE);
						mProgressBar.setVisibility(View.INVISIBLE);
						mTextView.setVisibility(View.INVISIBLE);
						mViewContainer.setBackgroundColor(0);
						break;
					case 1:
						mImagevView.setImageResource(R.drawable.download_pause);
						mTextViewStatus.setText("下载中...");
						mViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.download_unfinish));
						mTextView.setVisibility(View.VISIBLE);
						mProgressBar.setVisibility(View.VISIBLE);
						mTextViewStatus.setVisibility(View.VISIBLE);
						break;
					case 4:
					case 8:

						mImagevView.setImageResource(R.drawable.download_go);
						mTextViewStatus.setText("已暂停...");
						mViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.download_unfinish));
						mTextView.setVisibility(View.VISIBLE);
						mProgressBar.setVisibility(View.VISIBLE);
						mTextViewStatus.setVisibility(View.VISIBLE);

						break;
					case 0:
						mImagevView.setImageResource(R.drawable.download_go);
						mTextViewStatus.setText("等待中...");
						mViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.download_unfinish));
						mTextView.setVisibility(View.VISIBLE);
						mProgressBar.setVisibility(View.VISIBLE);
						mTextViewStatus.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
				}

			}

			@Override
			public void updateFilesize(String result)
			{
			}

			@Override
			public void updatePercent(String result)
			{
				String tagId = (String) mTextView.getTag();
				if (job.getmVideoId().equals(tagId))
				{
					mTextView.setText(result + "%");
				}
			}

			@Override
			public void updateProgress(Integer progress)
			{
				String tagId = (String) mProgressBar.getTag();
				if (job.getmVideoId().equals(tagId))
				{
					mProgressBar.setProgress(progress.intValue());
				}

			}

		});
	}
}
