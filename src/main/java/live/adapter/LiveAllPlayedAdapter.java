/*
 * Shows live program items in a list, one row per LiveRemenBaseBean held by the base adapter.
 * getView fills in the title, cover, play date and play count, and sets a click that builds a
 * HomeMetaData from the item and opens it through UIControllerUtils. The adapter also tracks
 * scroll state. The scrolling flag is passed, inverted, to the image downloader for each cover.
 * When scrolling stops, the whole list is bound again, so covers bound mid-scroll are requested
 * again with the flag cleared.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.live.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

public class LiveAllPlayedAdapter extends LetvBaseAdapter<LiveRemenBaseBean> implements OnScrollListener {

	// 滑动不重新载入
	private boolean scrolling = false;

	public LiveAllPlayedAdapter(final Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = ViewHolder.get(mContext, convertView, R.layout.live_allplayed_item);

		View itemViewLayout = holder.getView(R.id.live_allplayed_item_layout);

		TextView name = (TextView) holder.getView(R.id.live_allplayed_item_title);
		TextView time = (TextView) holder.getView(R.id.live_allplayed_item_play_date);
		TextView playci = (TextView) holder.getView(R.id.live_allplayed_item_play_sum_count);
		ImageView cover = (ImageView) holder.getView(R.id.live_allplayed_item_image);
		// The item comes from LetvBaseAdapter; when it is null, the row is returned with its views
		// unchanged.
		final LiveRemenBaseBean item = getItem(position);
		if (item != null) {
			name.setText(item.title);
			if (!TextUtils.isEmpty(item.focusPic)) {
				// The download is passed !scrolling, so while the list moves it gets false; the
				// default poster resource is passed along as well.
				ImageDownloader.getInstance().download(cover, item.focusPic, R.drawable.poster_defualt_pic4, ScaleType.FIT_XY, !scrolling, true);
			} else {
				cover.setImageResource(R.drawable.poster_defualt_pic4);
			}
			// The time text is cleared when play_time is empty, so a recycled row does not keep the
			// previous date.
			if (!TextUtils.isEmpty(item.play_time)) {
				time.setText(String.format(mContext.getString(R.string.live_all_played_play_time), item.getSpecialDate()));
			} else {
				time.setText("");
			}
			playci.setText(StringUtils.getPlayCountsToStr(item.mPlayCount));
			itemViewLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HomeMetaData mMetaData = new HomeMetaData();
					// at falls back to 1 when parsing gives 0, e.g. "3" stays 3 and "0" becomes 1.
					int at = BaseTypeUtils.stoi(item.at);
					mMetaData.at = at == 0 ? 1 : at;
					mMetaData.pid = BaseTypeUtils.stol(item.pid);
					// The recording id is sent as the video id.
					mMetaData.vid = BaseTypeUtils.stol(item.recordingId);
					UIControllerUtils.gotoActivity(mContext, mMetaData, -1, 9);
				}
			});

		}
		return holder.getConvertView();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 滑动停止
			scrolling = false;
			// Binding the visible rows again after a scroll lets their cover downloads run again
			// with scrolling false.
			this.notifyDataSetChanged();
		} else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {// 滑动
			// Both touch scrolling and flinging set the flag.
			scrolling = true;
		} else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {// 开始滚屏
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
