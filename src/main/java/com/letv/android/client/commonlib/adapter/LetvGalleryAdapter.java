/*
 * Lists photos from a PhotoFilesInfoBean as cards sized from the screen width at 16:9, with at
 * most one selected at a time. mSelectedPos holds the selected index, or -1 for none. A click
 * toggles it, reports the new value to OnSelectImageListener, and redraws every row so that only
 * the selected card keeps its mark enabled.
 */
package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.view.RoundedImageView;
import com.letv.core.bean.PhotoFilesInfoBean;
import com.letv.core.bean.PhotoInfoBean;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

public class LetvGalleryAdapter extends RecyclerView.Adapter<LetvGalleryAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private PhotoFilesInfoBean mDatas;
	private OnSelectImageListener mOnSelectImageListener;
	private int mSelectedPos = -1;

	public LetvGalleryAdapter(Context context, PhotoFilesInfoBean datats, OnSelectImageListener onSelectImageListener) {
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		mOnSelectImageListener = onSelectImageListener;
	}

	public void setDataAndUpdate(PhotoFilesInfoBean datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(LetvGalleryAdapter.ViewHolder holder, int i) {
		LogInfo.log("galleryDebug", "onBindViewHolder i：" + i + "|mSelectedPos:" + mSelectedPos);
		// The bitmap is read from the file path on every bind, on the thread doing the bind.
		holder.mImg.setImageBitmap(FileUtils.getBitmapByPath(((PhotoInfoBean) mDatas.getPhoto().get(i)).photoPath));
		if (i == mSelectedPos)
			holder.mImgMark.setEnabled(true);
		else
			holder.mImgMark.setEnabled(false);
		// The tag carries the bound index, so the click handler reads the position from the view
		// instead of capturing i.
		holder.root.setTag(i);
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == null) {
					return;
				}
				Integer position = (Integer)view.getTag();
				LogInfo.log("galleryDebug", "点击的图片是位置：" + position + "|mSelectedPos:" + mSelectedPos);
				// Clicking a different card selects it; clicking the card already selected clears
				// the selection back to -1.
				if (mSelectedPos != position) {
					if (view.findViewById(R.id.iv_photo_select_view) != null) {
						LogInfo.log("galleryDebug", "选中 view.findViewById(R.id.iv_photo_select_view) != null：" + position + "|mSelectedPos:" + mSelectedPos);
						view.findViewById(R.id.iv_photo_select_view).setEnabled(true);
					}
					mSelectedPos = position;
				} else {
					if (view.findViewById(R.id.iv_photo_select_view) != null) {
						LogInfo.log("galleryDebug", "取消选中 view.findViewById(R.id.iv_photo_select_view) != null：" + position + "|mSelectedPos:" + mSelectedPos);
						view.findViewById(R.id.iv_photo_select_view).setEnabled(false);
					}
					mSelectedPos = -1;
				}

				if (mOnSelectImageListener != null)
					mOnSelectImageListener.onSelect(mSelectedPos);
				// Rebinding all rows is what clears the mark on the previously selected card,
				// which this handler never touches directly.
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public LetvGalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.photo_hori_gallery_item, viewGroup, false);
		if (view == null) { return null; }
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.root = view;
		viewHolder.mContentLayout = (RelativeLayout)view.findViewById(R.id.rl_item_content);
		ViewGroup.LayoutParams params = viewHolder.mContentLayout.getLayoutParams();
		// Example: a 1080 px screen where 40 dp is 120 px gives width 960 and height 960 * 9 / 16
		// = 540; integer division drops any fraction.
		int width = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(40.0f);
		params.width = width;
		params.height = width * 9 / 16;
		viewHolder.mContentLayout.setLayoutParams(params);
		viewHolder.mImg = (RoundedImageView)view.findViewById(R.id.iv_photo_view);
		viewHolder.mImgMark = (ImageView)view.findViewById(R.id.iv_photo_select_view);

		LogInfo.log("galleryDebug", "onCreateViewHolder的图片是位置：" + i + "|mSelectedPos:" + mSelectedPos);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		// mDatas itself must be non-null; only a null photo list counts as empty.
		return mDatas.getPhoto() == null ? 0 : mDatas.getPhoto().size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		View root;
		RelativeLayout mContentLayout;
		RoundedImageView mImg;
		ImageView mImgMark;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * -1 when nothing is selected.
	 */
	public int getSelectedPos() {
		return mSelectedPos;
	}

	public interface OnSelectImageListener {
		void onSelect(int pos);
	}
}
