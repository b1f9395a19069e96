/*
 * Shows an album's episodes as a ListView whose row count is videoNum and whose row text comes
 * from the OnAlbumViewCallListener. setNum or setNumAndCallListener must run first: the first
 * initView call finds the list and the go-to-top button, creates the adapter and wires this view
 * as click, touch and scroll handler, and later calls only refresh the adapter. The scroll
 * callbacks share the inTop flag to decide whether the go-to-top button shows, and lightId picks
 * the single highlighted row.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;

/**
 * 
 * 功能：专辑详情页 : 专辑列表
 *
 */

public class DetailAlbum extends RelativeLayout implements
		View.OnClickListener, OnItemClickListener, OnTouchListener,
		OnScrollListener {

	protected LayoutInflater inflater;
	/**
	 * Row position of the highlighted row, as a decimal string; the default "-1" matches no
	 * position, so no row is highlighted.
	 */
	protected String lightId = "-1";
	/**
	 * Returned by the adapter's getCount; it also gates the go-to-top button, which needs at least
	 * 7 rows.
	 */
	protected int videoNum = 0;
	protected OnAlbumViewCallListener listener;

	protected DetailListAdapter adapter;
	protected ListView detail_album_lst;
	protected ImageView detail_album_lst_gotop;

	/**
	 * 判断是否在顶端
	 */
	private boolean inTop = true;

	/**
	 * 功能：内部接口, 提供当专辑视频条目被点击时要做的处理
	 */

	public interface OnAlbumViewCallListener {
		void onAlbumListOnTouchListener();

		void onAlbumItemClick(int position);

		/**
		 * Called from getView for every row, so the listener must be set before the list draws.
		 */
		String onAlbumSetItemText(int position);
	}

	public DetailAlbum(Context context) {
		super(context);
		init(context);
	}

	public DetailAlbum(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context) {
		inflater = LayoutInflater.from(context);
		removeAllViews();
		inflate(context, R.layout.detail_album, this);
	}

	/**
	 * 功能：外部接口，设定回调接口监听方法, 设定列表项个数
	 */

	public void setNumAndCallListener(OnAlbumViewCallListener listener, int num) {
		// The listener is stored before setNum so that rows built during the refresh can already
		// ask it for their text.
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
	 * 功能：外部接口, 设置亮点文字
	 */

	public void setDetailAlbumLightId(String lightId) {
		this.lightId = lightId;
		// Needs the adapter and list from an earlier setNum call. Rows redraw so the highlight
		// moves, then the list jumps to that row; "4" selects the fifth row, and a string that is
		// not an int makes parseInt throw.
		adapter.notifyDataSetChanged();
		detail_album_lst.setSelection(Integer.parseInt(lightId));
	}

	/**
	 * 功能：初始化界面
	 */

	public void initView() {
		if (detail_album_lst_gotop == null) {
			detail_album_lst_gotop = (ImageView) findViewById(R.id.detail_album_lst_gotop);
			detail_album_lst_gotop.setOnClickListener(this);
		}
		if (adapter == null) {
			adapter = new DetailListAdapter();
		}
		if (detail_album_lst == null) {
			detail_album_lst = (ListView) findViewById(R.id.detail_album_lst);
			detail_album_lst.setOnItemClickListener(this);
			detail_album_lst.setAdapter(adapter);
			detail_album_lst.setOnTouchListener(this);
			detail_album_lst.setOnScrollListener(this);
		} else {
			// The list already holds this adapter, so a refresh is enough to pick up a new
			// videoNum.
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnAlbumViewCallListener(OnAlbumViewCallListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_album_lst_gotop:
			// Jumps to the first row and hides the button at once, without waiting for the next
			// scroll state.
			detail_album_lst.setSelection(0);
			detail_album_lst_gotop.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			listener.onAlbumItemClick(position);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
	 * .widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only touch-scroll and idle update the button, so during a fling it keeps its visibility.
		// With 10 rows and first visible row 3 it shows; with 5 rows it stays hidden.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (!inTop && videoNum >= 7) {
				detail_album_lst_gotop.setVisibility(View.VISIBLE);
			} else {
				detail_album_lst_gotop.setVisibility(View.GONE);
			}
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (!inTop && videoNum >= 7) {
				detail_album_lst_gotop.setVisibility(View.VISIBLE);
			} else {
				detail_album_lst_gotop.setVisibility(View.GONE);
			}

			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			inTop = true;
		} else {
			inTop = false;
		}
	}

	/**
	 * 功能：内部类 , 用于优化ListView,记住每一个视频条目的控件对象， 可以避免每次getView重新设置一堆值
	 */

	class ViewHolder {
		TextView textView;
		String videoID;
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
				convertView = inflater.inflate(R.layout.detail_album_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView
						.findViewById(R.id.detail_album_item_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Text is set every time because a recycled row may have shown another position.
			holder.textView.setText(listener.onAlbumSetItemText(position));
			// 设置亮点文字
			if (lightId.equals(String.valueOf(position))) {
				holder.textView
						.setBackgroundResource(R.drawable.detail_new_album_item_bg);
				holder.textView.setTextColor(Color.RED);
			} else {
				holder.textView
						.setBackgroundResource(R.drawable.detail_new_album_item_bg_selector);
				holder.textView.setTextColor(Color.WHITE);
			}

			return convertView;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The listener must be set before the list is touched. Returning false lets the list still
		// scroll and take clicks.
		listener.onAlbumListOnTouchListener();
		return false;
	}

}
