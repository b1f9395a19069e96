/*
 * Binds a grid of video cells from VideoMetaData items. Each cell shows a horizontal poster loaded
 * through Glide, with a square default picture as placeholder, plus the video name and a formatted
 * duration. The binder keeps its own list: the constructor fills it through bindData, and
 * getItemCount reports its size to the adapter. A tap on a cell goes to the inherited mCallback
 * with the cell position and its item.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarAllVideoBinder extends BaseDataBinder<StarAllVideoBinder.ViewHolder> {
	private String TAG = "StarAllAlbumBinder";
	private WrapActivity mActivity;

	/**
	 * Grows with each bindData call and is never cleared here; the position given to
	 * bindViewHolder indexes straight into it.
	 */
	private ArrayList<VideoMetaData> mDataList = new ArrayList<VideoMetaData>();

	public StarAllVideoBinder(WrapActivity activity, DataBindAdapter adapter, List dataList) {
		super(adapter);
		this.mActivity = activity;

		bindData(dataList);
	}

	@Override
	public void bindViewHolder(StarAllVideoBinder.ViewHolder holder, final int position) {
		// position and data are final so the click listener below reports the item bound now, not
		// whatever the holder shows later.
		final VideoMetaData data = mDataList.get(position);
		String posterUrl = PosterUtil.getHPoster(data.getPoster());
		LogUtil2.log(TAG, "position=" + position + ",name=" + data.getName() + ", url=" + posterUrl);
		GlideImageLoader.getInstance().loadImagePlaceholder(posterUrl, holder.mPoster,
				DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mActivity.getContext()));
		holder.mTvName.setText(data.getName());
		long duration = 0;

		// A null or empty duration string leaves duration at 0, which hides the length label. A
		// non-numeric string makes Long.valueOf throw NumberFormatException.
		if (!TextUtils.isEmpty(data.getDuration())) {
			duration = Long.valueOf(data.getDuration());
		}

		if (duration > 0) {
			// Visibility is set in both branches because holders are recycled: a cell that showed
			// a length must hide it again for a video without one.
			holder.mTvVideoLength.setVisibility(View.VISIBLE);
			holder.mTvVideoLength.setText(TimeUtil.formatDuration(duration));

		} else {
			holder.mTvVideoLength.setVisibility(View.GONE);
		}

		holder.mContainerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallback.onItemClick(view, position, data);
			}
		});

	}

	@Override
	public StarAllVideoBinder.ViewHolder newViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_grid_video_item, parent, false);
		StarAllVideoBinder.ViewHolder holder = new StarAllVideoBinder.ViewHolder(view);
		return holder;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		RoundCornerScaleImageView mPoster;
		TextView mTvName;
		TextView mTvVideoLength;
		View mContainerView;

		public ViewHolder(View view) {
			super(view);

			mPoster = (RoundCornerScaleImageView) view.findViewById(R.id.video_img);
			mTvName = (TextView) view.findViewById(R.id.video_name);
			mTvVideoLength = (TextView) view.findViewById(R.id.video_length);

			mContainerView = view;
		}

	}

	/**
	 * Appends to the items already held. A call with 10 items after one with 20 gives getItemCount
	 * 30, and the adapter is not notified from here.
	 */
	public void bindData(List<VideoMetaData> dataList) {
		mDataList.addAll(dataList);
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}


}
