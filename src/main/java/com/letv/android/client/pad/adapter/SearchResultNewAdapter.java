/*
 * Backs a search-result list in which each list row shows up to five albums side by side. getCount
 * turns the album count into a row count, and getView maps row p to albums 5p through 5p+4, hiding
 * any slot whose index falls past the end of the list. Each visible slot gets a cover loaded
 * through LetvCacheMannager with the shared display options, a title, a click listener that hands
 * the album to the owning SearchResultNewActivity, and a price or VIP badge drawn by showVip. The
 * album group given to the constructor is the one that setListItem appends to and clearList
 * empties, and neither method notifies the list view, so a redraw after either depends on the
 * caller.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.SearchResultNewActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Group;
import com.letv.cache.LetvCacheMannager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SearchResultNewAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater = null;
	/**
	 * Holds the caller's own group, not a copy, so appends and clears here change that group as
	 * well.
	 */
	private Group<Album> mList = null;
	/**
	 * Display width in pixels, captured once in the constructor; getView compares it to 962 when
	 * sizing the cover overlay.
	 */
	int screenWidth;
	
	/**
	 * Shared by every slot: the video-cover drawable shows while loading and for an empty URI, and
	 * loaded images are cached in memory and on disk.
	 */
	DisplayImageOptions options;
	/**
	 * Owning activity, used for its window metrics, its resources and its doItemClick callback.
	 */
	private SearchResultNewActivity mContext;
	
	/**
	 * Reads the default display's metrics once, here, so screenWidth keeps the width the display
	 * had when the adapter was built.
	 */
	public SearchResultNewAdapter(SearchResultNewActivity context ,Group<Album> searchAlbums) {
		mList = searchAlbums;
		mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_videocover)
		.showImageForEmptyUri(R.drawable.image_videocover)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		mContext = context;
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
	}

	/**
	 * Appends to the existing albums rather than replacing them; call clearList first to replace
	 * the list.
	 */
	public void setListItem(Group<Album> albumList) {
		mList.addAll(albumList);
	}

	public Group<Album> getListItem() {
		return mList;
	}
	
	public void clearList(){
		this.mList.clear();
	}

	/**
	 * Counts albums, not rows: with 12 albums this returns 12 while getCount returns 3.
	 */
	public int getSize() {
		return mList == null || mList.size() == 0 ? 0 : mList.size();
	}

	@Override
	public int getCount() {
		// Counts rows of five, rounding up: 12 albums gives 12 % 5 = 2, so 12 / 5 + 1 = 3 rows,
		// while 10 albums gives exactly 2 rows.
		int count = 0;
		if (mList == null || mList.size() == 0) {
			count = 0;
		} else {
			Log.e("LL", "mList.size()= " + mList.size());
			// 一行五个
			count = mList.size() % 5 == 0 ? mList.size() / 5 : mList.size() / 5 + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row p shows album indexes 5p to 5p+4; with 12 albums, row 2 shows indexes 10 and 11 and
	 * leaves slots three to five hidden.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView==null) {
			// Inflated without a parent; the list attaches the returned view itself.
			convertView = mLayoutInflater.inflate(R.layout.search_result_item, null, false);
			holder = new ViewHolder();
			holder.layout01 = (LinearLayout) convertView.findViewById(R.id.layout_1);
			holder.layout02 = (LinearLayout) convertView.findViewById(R.id.layout_2);
			holder.layout03 = (LinearLayout) convertView.findViewById(R.id.layout_3);
			holder.layout04 = (LinearLayout) convertView.findViewById(R.id.layout_4);
			holder.layout05 = (LinearLayout) convertView.findViewById(R.id.layout_5);
			
			holder.mImageView01 = (ImageView) convertView.findViewById(R.id.item_image_1);
			holder.mImageView02 = (ImageView) convertView.findViewById(R.id.item_image_2);
			holder.mImageView03 = (ImageView) convertView.findViewById(R.id.item_image_3);
			holder.mImageView04 = (ImageView) convertView.findViewById(R.id.item_image_4);
			holder.mImageView05 = (ImageView) convertView.findViewById(R.id.item_image_5);
			
			holder.mImageViewCover01 = (ImageView) convertView.findViewById(R.id.item_image_cover_1);
			holder.mImageViewCover02 = (ImageView) convertView.findViewById(R.id.item_image_cover_2);
			holder.mImageViewCover03 = (ImageView) convertView.findViewById(R.id.item_image_cover_3);
			holder.mImageViewCover04 = (ImageView) convertView.findViewById(R.id.item_image_cover_4);
			holder.mImageViewCover05 = (ImageView) convertView.findViewById(R.id.item_image_cover_5);
			
			holder.title01 = (TextView) convertView.findViewById(R.id.item_title_1);
			holder.title02 = (TextView) convertView.findViewById(R.id.item_title_2);
			holder.title03 = (TextView) convertView.findViewById(R.id.item_title_3);
			holder.title04 = (TextView) convertView.findViewById(R.id.item_title_4);
			holder.title05 = (TextView) convertView.findViewById(R.id.item_title_5);
			
			
			holder.tip_1 = (ImageView) convertView.findViewById(R.id.item_tip_1);
			holder.tip_2 = (ImageView) convertView.findViewById(R.id.item_tip_2);
			holder.tip_3 = (ImageView) convertView.findViewById(R.id.item_tip_3);
			holder.tip_4 = (ImageView) convertView.findViewById(R.id.item_tip_4);
			holder.tip_5 = (ImageView) convertView.findViewById(R.id.item_tip_5);
			holder.linearSinglepriceOrVip_1 = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip_1);
			holder.linearSinglepriceOrVip_2 = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip_2);
			holder.linearSinglepriceOrVip_3 = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip_3);
			holder.linearSinglepriceOrVip_4 = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip_4);
			holder.linearSinglepriceOrVip_5 = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip_5);
			holder.updateTo_1 = (TextView) convertView.findViewById(R.id.updateTo_1);
			holder.updateTo_2 = (TextView) convertView.findViewById(R.id.updateTo_2);
			holder.updateTo_3 = (TextView) convertView.findViewById(R.id.updateTo_3);
			holder.updateTo_4 = (TextView) convertView.findViewById(R.id.updateTo_4);
			holder.updateTo_5 = (TextView) convertView.findViewById(R.id.updateTo_5);
			holder.singlepriceOrVip_1 = (TextView) convertView.findViewById(R.id.singlepriceOrVip_1);
			holder.singlepriceOrVip_2 = (TextView) convertView.findViewById(R.id.singlepriceOrVip_2);
			holder.singlepriceOrVip_3 = (TextView) convertView.findViewById(R.id.singlepriceOrVip_3);
			holder.singlepriceOrVip_4 = (TextView) convertView.findViewById(R.id.singlepriceOrVip_4);
			holder.singlepriceOrVip_5 = (TextView) convertView.findViewById(R.id.singlepriceOrVip_5);
			// The holder rides on the view's tag so a recycled row skips all the findViewById
			// lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//初始化
		holder.layout01.setVisibility(View.INVISIBLE);
		// All five slots are made invisible on every call so a recycled row does not keep showing
		// albums from the row it last held; each slot below turns visible only when its index is
		// inside the list.
		holder.layout02.setVisibility(View.INVISIBLE);
		holder.layout03.setVisibility(View.INVISIBLE);
		holder.layout04.setVisibility(View.INVISIBLE);
		holder.layout05.setVisibility(View.INVISIBLE);
		
		// 数据处理
		if ((position * 5) < mList.size()) {
			// For row 0 of a three-album list, slots one to three pass their index check and slots
			// four and five stay hidden.
			Album album = mList.get(position * 5);
			holder.layout01.setVisibility(View.VISIBLE);
			holder.mImageView01.setTag(album.getIcon());
			// Called for every bound slot because the badge views are recycled along with the row
			// and must be reset per album.
			showVip(album, holder.linearSinglepriceOrVip_1, holder.updateTo_1,holder.singlepriceOrVip_1);
			LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView01, options);
			// A fresh listener is made on each bind so a click reports the album shown now, not
			// the one the view held when first inflated.
			holder.mImageView01.setOnClickListener(new ItemClickListener(album));
			holder.title01.setText(album.getTitle());
			// Types 2 and 3 get a black backdrop behind the cover; every other type gets a
			// transparent one.
			if (album.getType() == 2 || album.getType() == 3) {
				holder.mImageView01.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
			}else{
				holder.mImageView01.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				// When the display is exactly 962 pixels wide, the cover overlay of a slot whose
				// type is not 2 or 3 is narrowed to 135 pixels.
				if (screenWidth == 962) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mImageViewCover01.getLayoutParams();
					lp.width = 135;
					holder.mImageViewCover01.setLayoutParams(lp);
				}
			}
				// The tip icon shows only when the stamp is "2" and the cid is "1"; the isEmpty
				// check keeps a null stamp away from equals, and the else branch hides a tip left
				// over from a recycled row.
				String albumTypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumTypeStamp) && albumTypeStamp.equals("2") && album.getCid().equals("1")) {
					holder.tip_1.setVisibility(View.VISIBLE);
				}else {
					holder.tip_1.setVisibility(View.GONE);
				}
		}

		if ((position * 5 + 1) < mList.size()) {
			// Slot two repeats slot one's steps for index 5p+1.
			Album album = mList.get(position * 5 + 1);
			holder.layout02.setVisibility(View.VISIBLE);
			holder.mImageView02.setTag(album.getIcon());
			showVip(album, holder.linearSinglepriceOrVip_2, holder.updateTo_2, holder.singlepriceOrVip_2);
			LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView02, options);
			holder.mImageView02.setOnClickListener(new ItemClickListener(album));
			holder.title02.setText(album.getTitle());
			if (album.getType() == 2 || album.getType() == 3) {
				holder.mImageView02.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
			}else{
				holder.mImageView02.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				if (screenWidth == 962) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mImageViewCover02.getLayoutParams();
					lp.width = 135;
					holder.mImageViewCover02.setLayoutParams(lp);
				}
			}
			
				String albumTypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumTypeStamp) && albumTypeStamp.equals("2") && album.getCid().equals("1")) {
					holder.tip_2.setVisibility(View.VISIBLE);
				}else {
					holder.tip_2.setVisibility(View.GONE);
				}
		}

		if ((position * 5 + 2) < mList.size()) {
			// Slot three repeats the same steps for index 5p+2; calling showVip before setting the
			// image tag changes nothing, as the two touch different views.
			Album album = mList.get(position *5 + 2);
			holder.layout03.setVisibility(View.VISIBLE);
			showVip(album, holder.linearSinglepriceOrVip_3, holder.updateTo_3, holder.singlepriceOrVip_3);
			holder.mImageView03.setTag(album.getIcon());
			LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView03, options);
			holder.mImageView03.setOnClickListener(new ItemClickListener(album));
			holder.title03.setText(album.getTitle());
			if (album.getType() == 2 || album.getType() == 3) {
				holder.mImageView03.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
			}else{
				holder.mImageView03.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				if (screenWidth == 962) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mImageViewCover03.getLayoutParams();
					lp.width = 135;
					holder.mImageViewCover03.setLayoutParams(lp);
				}
			}
			
				String albumTypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumTypeStamp) && albumTypeStamp.equals("2") && album.getCid().equals("1")) {
					holder.tip_3.setVisibility(View.VISIBLE);
				}else {
					holder.tip_3.setVisibility(View.GONE);
				}
		}
		
		
		if ((position * 5 + 3) < mList.size()) {
			// Slot four repeats the same steps for index 5p+3.
			Album album = mList.get(position * 5 + 3);
			holder.layout04.setVisibility(View.VISIBLE);
			showVip(album, holder.linearSinglepriceOrVip_4, holder.updateTo_4, holder.singlepriceOrVip_4);
			holder.mImageView04.setTag(album.getIcon());
			LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView04, options);
			holder.mImageView04.setOnClickListener(new ItemClickListener(album));
			holder.title04.setText(album.getTitle());
			if (album.getType() == 2 || album.getType() == 3) {
				holder.mImageView04.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
			}else{
				holder.mImageView04.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				if (screenWidth == 962) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mImageViewCover04.getLayoutParams();
					lp.width = 135;
					holder.mImageViewCover04.setLayoutParams(lp);
				}
			}
			
				String albumTypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumTypeStamp) && albumTypeStamp.equals("2") && album.getCid().equals("1")) {
					holder.tip_4.setVisibility(View.VISIBLE);
				}else {
					holder.tip_4.setVisibility(View.GONE);
				}
		}
		
		if ((position * 5 + 4) < mList.size()) {
			// Slot five repeats the same steps for index 5p+4, the last album a row can hold.
			Album album = mList.get(position * 5 + 4);
			holder.layout05.setVisibility(View.VISIBLE);
			showVip(album, holder.linearSinglepriceOrVip_5, holder.updateTo_5, holder.singlepriceOrVip_5);
			holder.mImageView05.setTag(album.getIcon());
			LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView05, options);
			holder.mImageView05.setOnClickListener(new ItemClickListener(album));
			holder.title05.setText(album.getTitle());
			if (album.getType() == 2 || album.getType() == 3) {
				holder.mImageView05.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
			}else{
				holder.mImageView05.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				if (screenWidth == 962) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mImageViewCover05.getLayoutParams();
					lp.width = 135;
					holder.mImageViewCover05.setLayoutParams(lp);
				}
			}
			
				String albumTypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumTypeStamp) && albumTypeStamp.equals("2") && album.getCid().equals("1")) {
					holder.tip_5.setVisibility(View.VISIBLE);
				}else {
					holder.tip_5.setVisibility(View.GONE);
				}
		}


		return convertView;
	}

	/**
	 * Caches five of each child view kind, the numeric suffix matching the slot's place in the row
	 * and its offset from 5p.
	 */
	class ViewHolder {
		
		LinearLayout layout01;
		LinearLayout layout02;
		LinearLayout layout03;
		LinearLayout layout04;
		LinearLayout layout05;

		ImageView mImageView01;
		ImageView mImageView02;
		ImageView mImageView03;
		ImageView mImageView04;
		ImageView mImageView05;
		
		ImageView mImageViewCover01;
		ImageView mImageViewCover02;
		ImageView mImageViewCover03;
		ImageView mImageViewCover04;
		ImageView mImageViewCover05;

		TextView title01;
		TextView title02;
		TextView title03;
		TextView title04;
		TextView title05;
		
		ImageView tip_1;
		ImageView tip_2;
		ImageView tip_3;
		ImageView tip_4;
		ImageView tip_5;
		LinearLayout linearSinglepriceOrVip_1;
		LinearLayout linearSinglepriceOrVip_2;
		LinearLayout linearSinglepriceOrVip_3;
		LinearLayout linearSinglepriceOrVip_4;
		LinearLayout linearSinglepriceOrVip_5;
		TextView updateTo_1;
		TextView updateTo_2;
		TextView updateTo_3;
		TextView updateTo_4;
		TextView updateTo_5;
		TextView singlepriceOrVip_1;
		TextView singlepriceOrVip_2;
		TextView singlepriceOrVip_3;
		TextView singlepriceOrVip_4;
		TextView singlepriceOrVip_5;
	}

	/**
	 * Binds one album to a cover click and passes it to the activity's doItemClick with false as
	 * the second argument.
	 */
	class ItemClickListener implements View.OnClickListener{
		
		Album mAlbum;

		public ItemClickListener(Album album){
			mAlbum = album;
		}
		
		@Override
		public void onClick(View v) {
			mContext.doItemClick(mAlbum, false);
		}
		
	}
	
	
	/**
	 * Draws a slot's badge for a paid album, or hides it otherwise. The badge's original layout
	 * params are saved in its tag on first use, because an unfinished album swaps in
	 * bottom-aligned FrameLayout params and a later finished album in the same recycled view must
	 * get the originals back.
	 */
	public  void showVip(Album album,LinearLayout linearSinglepriceOrVip,TextView updateTo, TextView singlepriceOrVip){
		// Only the first call stores the params; later calls see a non-null tag and keep that
		// first value.
		if (linearSinglepriceOrVip.getTag() == null) {
			linearSinglepriceOrVip.setTag(linearSinglepriceOrVip.getLayoutParams());
		}
		updateTo.setVisibility(View.GONE);
		
		// Only a pay value of "1" shows the badge; any other value hides it in the else branch.
		if (album.getPay().equals("1")) {// 付费视频
			linearSinglepriceOrVip.setVisibility(View.VISIBLE);

			if ("1".equals(album.getIsend())) {// 如果已经完结
				// The instanceof test also fails when the saved value was null, and then the
				// current params are left as they are.
				if (linearSinglepriceOrVip.getTag() instanceof ViewGroup.LayoutParams) {
					linearSinglepriceOrVip.setLayoutParams((ViewGroup.LayoutParams) linearSinglepriceOrVip.getTag());
				}
				// An allowmonth of "0" shows the single price, so a singleprice of "12" gives the
				// text "¥12.00"; any other value shows "VIP".
				if ("0".equals(album.getAllowmonth())) {// 是否是vip免费观看
					// 挂 价格
					singlepriceOrVip.setText("¥" + album.getSingleprice() + ".00");

				} else {
					
					// 挂VIP
					singlepriceOrVip.setText("VIP");
				}

			} else {
				// These layout params are set on the badge only for unfinished albums; a finished
				// album gets the badge's original params back.
				FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParam.gravity = Gravity.BOTTOM;
				// updateTo is made visible here; it is hidden at the start of this method for
				// other albums.
				updateTo.setVisibility(View.VISIBLE);
				// Shows the album's count as the latest episode, for example "更新至8集" for a count
				// of 8.
				updateTo.setText("更新至"+album.getCount()+"集");
				
				// 是否是vip
				if ("0".equals(album.getAllowmonth())) {
					// Same price-or-VIP rule as for finished albums.
					singlepriceOrVip.setText("¥" + album.getSingleprice() + ".00");
				} else {
					singlepriceOrVip.setText("VIP");
				}
				
				// Only the view's params change; the originals stay in the tag for the next
				// finished album to restore.
				linearSinglepriceOrVip.setLayoutParams(layoutParam);
			}
		} else {
			// The update line needs no reset here, since it is hidden at the start of every call.
			linearSinglepriceOrVip.setVisibility(View.GONE);
		}
	}
	
	
}
