/*
 * Shows the user's collected videos from the local database, with a row of category tabs above a
 * grid. onCreateView builds the views and the adapter. onResume then reloads the per-category
 * counts through DBUtils and calls initHeader, which rebuilds the tabs and loads the grid list for
 * the selected tab. The edit button switches between normal and edit state. In normal state the
 * grid hides delete icons and a tap plays the video or opens its details; in edit state a tap
 * deletes the item and then refreshes the counts and tabs. The click handlers, the adapter and the
 * loaders all share gridList, currentState, currentTypeHeaderId and collectCidTypeList.
 */
package com.letv.android.client.pad.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.CollectCidCountItem;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.MyLetvCollect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends  Fragment{
	private Button myletv_page_collect_top_edit;
	/**
	 * Starts in normal mode and is flipped by the edit button. Both the adapter's getView and the
	 * item click listener branch on it.
	 */
	private MyLetvCollect.MYLETVCOLLECT_STATE currentState = MyLetvCollect.MYLETVCOLLECT_STATE.STATE_NORMAL;
	private GridViewAdapter adapter;
	private GridView myletv_page_collect_gridview;
	private LayoutInflater inflater;
	/**
	 * The index into collectCidTypeList of the selected tab. It is kept across onResume, so the
	 * same tab is selected again. It is reset to 0 when deletions leave fewer categories than this
	 * index needs.
	 */
	private int currentTypeHeaderId = 0;
	private int headerNum;
	private LinearLayout myletv_page_collect_top_scroll_layout;
	private LinearLayout myletv_page_collect_top,myletv_page_collect_emptyview;
	DisplayImageOptions options;
	/**
	 * Starts empty so the adapter reports zero items before the first load; getData replaces the
	 * whole list.
	 */
	List<PlayHistoryInfo> gridList = new ArrayList<PlayHistoryInfo>();
	ArrayList<CollectCidCountItem> collectCidTypeList;// 收藏中的分类信息。
	public static CollectFragment newInstance() {		
		CollectFragment f = new CollectFragment();
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A stub cover is shown while an image loads and for empty URIs; loaded images are cached
		// in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_videocover).showImageForEmptyUri(R.drawable.image_videocover)
		.cacheInMemory().cacheOnDisc().build();
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Counts are reloaded on every resume so the tabs reflect collections added or removed
		// elsewhere. initHeader then rebuilds the tabs and reloads the grid.
		collectCidTypeList=DBUtils.getCollectCidCount(getActivity());
		initHeader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.myletv_page_collect, container, false);
		// 获取布局加载实例
		this.inflater = inflater;
		// 初始化界面
		initView(v);		
		return v;
	}
	
    private void initView(View v) {
    	myletv_page_collect_top_scroll_layout = (LinearLayout) v .findViewById(R.id.myletv_page_collect_top_scroll_layout);
    	myletv_page_collect_top = (LinearLayout) v.findViewById(R.id.myletv_page_collect_top);
    	myletv_page_collect_emptyview = (LinearLayout) v.findViewById(R.id.myletv_page_collect_emptyview);
		// The listener is attached to the button of each newly built view.
		myletv_page_collect_top_edit = (Button) v.findViewById(R.id.myletv_page_collect_top_edit);
		if (myletv_page_collect_top_edit != null) {
			myletv_page_collect_top_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// notifyDataSetChanged makes getView run again, so every cell shows or hides
					// its delete icon for the new state.
					if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_NORMAL) {
						currentState = MyLetvCollect.MYLETVCOLLECT_STATE.STATE_EDIT;
						adapter.notifyDataSetChanged();
						myletv_page_collect_top_edit.setText("完成");
						myletv_page_collect_top_edit.setBackgroundResource(R.drawable.myletv_page_collect_head_item_edit_btn_bg2);
						myletv_page_collect_top_edit.setTextColor(getActivity().getResources().getColor(R.color.white));
					} else {
						currentState = MyLetvCollect.MYLETVCOLLECT_STATE.STATE_NORMAL;
						adapter.notifyDataSetChanged();
						myletv_page_collect_top_edit.setText("编辑");
						myletv_page_collect_top_edit.setBackgroundResource(R.drawable.myletv_page_collect_head_item_edit_btn_bg1);
						myletv_page_collect_top_edit.setTextColor(getActivity().getResources().getColor(R.color.myletv_colloec_edit_red));
					}
				}
			});
		}
		// The adapter must exist before onResume, because initHeader and getData call
		// adapter.notifyDataSetChanged.
		adapter = new GridViewAdapter();
		myletv_page_collect_gridview = (GridView) v.findViewById(R.id.myletv_page_collect_gridview);
		myletv_page_collect_gridview.setAdapter(adapter);
		myletv_page_collect_gridview.setOnItemClickListener(clickListener);
	}
	
   	/**
	 * 初始化头部显示
	 */
	private void initHeader() {
		// A null category list counts as zero categories, which shows the empty view and hides the
		// tab row and the grid.
		int headerNum = 0;
		if(collectCidTypeList!=null){
			headerNum=collectCidTypeList.size();
		}
		if(myletv_page_collect_top_scroll_layout!=null){
			// Old tabs are removed first so that each resume does not append a duplicate set.
			myletv_page_collect_top_scroll_layout.removeAllViews();
		}
		if(headerNum>0){
			myletv_page_collect_emptyview.setVisibility(View.GONE);
			myletv_page_collect_top.setVisibility(View.VISIBLE);
			myletv_page_collect_gridview.setVisibility(View.VISIBLE);
		}else{
			myletv_page_collect_emptyview.setVisibility(View.VISIBLE);
			myletv_page_collect_top.setVisibility(View.GONE);
			myletv_page_collect_gridview.setVisibility(View.GONE);
		}
		for (int i = 0; i < headerNum; i++) {
			View headerItemView = inflater.inflate(R.layout.myletv_page_collect_head_item, null);
			TextView tvName = (TextView) headerItemView.findViewById(R.id.myletv_page_collect_head_item_txt);			
			// The tab's index is stored as its tag and read back in the click handler. Child order
			// in the scroll layout matches these indexes because tabs are added in loop order.
			tvName.setTag(i);
			tvName.setText(getHeaderText(i));
			tvName.setBackgroundColor(0x00000000);
			tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the selected tab does nothing. Otherwise the old tab, found by
					// child index, loses its highlight before the new index is stored and its data
					// loaded.
					if (currentTypeHeaderId != (Integer) v.getTag()) {
						myletv_page_collect_top_scroll_layout.getChildAt(currentTypeHeaderId).findViewById(R.id.myletv_page_collect_head_item_txt).setBackgroundColor(0x00000000);
						currentTypeHeaderId = (Integer) v.getTag();
						v.setBackgroundResource(R.drawable.myletv_page_collect_head_item_txt_bg);
						getData(currentTypeHeaderId);
						adapter.notifyDataSetChanged();
					}
				}
			});
			// Restores the highlight on the previously selected tab after a rebuild.
			if (currentTypeHeaderId == i) {
				tvName.setBackgroundResource(R.drawable.myletv_page_collect_head_item_txt_bg);
			}
			myletv_page_collect_top_scroll_layout.addView(headerItemView);
		}
		// Runs even when there are no categories; index 0 then takes the full-list path.
		getData(currentTypeHeaderId);//切换数据
	}
	
	/**
	 * 获取header显示文本
	 * 
	 * @param position
	 * @return
	 */
	public String getHeaderText(int position) {		
		// Gives the Utils.cidToString label for the entry's cid followed by its count in
		// parentheses, for example label(5) for a count of 5.
		return Utils.cidToString(collectCidTypeList.get(position).getCid()) +"(" + collectCidTypeList.get(position).getcCount()+")";
	}
	
   	/**
	 * 切换数据
	 * 
	 * @param position
	 */
	private void getData(int position) {
		// Index 0 loads the whole collection through getCollectList and does not filter by the
		// first entry's cid. Any other index filters by the cid at that position; for example, tab
		// 2 loads getCollectListByCid with entry 2's cid.
		if(position==0){
			gridList = DBUtils.getCollectList(getActivity());
		}else{
			gridList = DBUtils.getCollectListByCid(getActivity(), collectCidTypeList.get(position).getCid());
		}
	    adapter.notifyDataSetChanged();
	}
	
	public AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_NORMAL) {
				// Taps in normal mode need a network; the helper reports when there is none, and
				// the tap is then ignored.
				if(!Utils.netWorkAvailabeAndToast(getActivity())) {
					return;
				}
				PlayHistoryInfo item = gridList.get(position);
				// An at value of "2" plays the album directly and "1" opens its detail page. Any
				// other value only records the statistic below.
				if(item.getAt().equals("2")){
					Album album = new Album();
					album.setId(item.getAlbumid());
					album.setTitle(item.getName());
					album.setCid(item.getCid());
					album.setIcon(item.getIcon());
					album.setStyle(item.getStyle());
					// v_type, and the cid parsed below, must be numeric strings; otherwise
					// Integer.parseInt throws NumberFormatException.
					album.setType(Integer.parseInt(item.getV_type()));
					album.setAt(item.getAt());
					ActivityManager.gotoPlayActivity(getActivity(), album, Integer.parseInt(album.getCid()), "10", 0, Boolean.parseBoolean(item.getIsVip()));
					StatisticsUtil.statistics("播放", "收藏夹");
				}else if(item.getAt().equals("1")){
					Album album = new Album();
					album.setId(item.getAlbumid());
					album.setTitle(item.getName());
					album.setCid(item.getCid());
					album.setIcon(item.getIcon());
					album.setType(Integer.parseInt(item.getV_type()));
					album.setSingleprice(item.getVipPrice());
					album.setAssign_pf(item.getVipPf());		
					album.setAllowmonth(item.getVipAllowmonth());		
					boolean isVip = false;
					String vip = item.getIsVip();
					// isVip becomes true only for "true" in any letter case, the same result
					// Boolean.parseBoolean gives on the play path.
					if(!TextUtils.isEmpty(vip) && vip.equalsIgnoreCase("true")){
						isVip = true;
					}
					ActivityManager.gotoDetialActivity(getActivity(), album,isVip);
				}				
				StatisticsUtil.statistics("功能配合","收藏夹");
			} else if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_EDIT) {
				// In edit state a tap deletes every collect row with that album id, not only the
				// tapped cell.
				DBUtils.deletCollectItemByAlbumId((getActivity()),
						gridList.get(position).getAlbumid());			
			}
			// After a delete the counts are reloaded. For example, with 3 categories and tab 2
			// selected, emptying that category leaves 2 entries; 2 < 2+1, so the selection falls
			// back to tab 0 before the tabs are rebuilt.
			if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_EDIT) {
				collectCidTypeList=DBUtils.getCollectCidCount(getActivity());
				if(collectCidTypeList.size()<currentTypeHeaderId+1){
					currentTypeHeaderId=0;
				}
			    initHeader();
				adapter.notifyDataSetChanged();
			}
		}

	};
	
	class GridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gridList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the PlayHistoryInfo; callers read gridList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			// Inflates and caches child views in a HolderView only for a new cell; recycled cells
			// reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = inflater	.inflate(R.layout.myletv_page_collect_grid_item, null);
				holder = new HolderView();
				holder.tvView = (TextView) convertView.findViewById(R.id.myletv_page_collect_grid_item_txt);
				holder.img = (ImageView) convertView.findViewById(R.id.myletv_page_collect_grid_item_img);
				holder.del = (ImageView) convertView.findViewById(R.id.myletv_page_collect_grid_item_del);
				holder.collectSinglepriceOrVip = (TextView) convertView.findViewById(R.id.collectSinglepriceOrVip);
				// The placeholder is set only on a new cell; the image loader below replaces the
				// image for each bound position.
				holder.img.setImageResource(R.drawable.image_videocover);//默认图占位
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.tvView.setText(gridList.get(position).getName());
			if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_NORMAL) {
				holder.del.setVisibility(View.GONE);
			} else if (currentState == MyLetvCollect.MYLETVCOLLECT_STATE.STATE_EDIT) {
				holder.del.setVisibility(View.VISIBLE);
			}
			// A VIP item with allowmonth other than "0" shows "VIP". With allowmonth "0" it shows
			// the currency string plus the price and ".00", for example price 5 gives the symbol
			// followed by 5.00. Non-VIP items hide the badge.
			if(Boolean.parseBoolean(gridList.get(position).getIsVip())){
				holder.collectSinglepriceOrVip.setVisibility(View.VISIBLE);
		    	if(!"0".equals(gridList.get(position).getVipAllowmonth())){
		    		holder.collectSinglepriceOrVip.setText("VIP");
		    	}else{
		    		holder.collectSinglepriceOrVip.setText(CollectFragment.this.getString(R.string.rmb)+  gridList.get(position).getVipPrice()+".00");
		    	}
		    	
		    	}else{
		    		holder.collectSinglepriceOrVip.setVisibility(View.GONE);
		    	}
			
			// Passing the same options on each bind means recycled cells show the stub image until
			// the new cover loads.
			ImageLoader.getInstance().displayImage(gridList.get(position).getIcon(), holder.img,options);

			return convertView;
		}

	}
	
	class HolderView {
		TextView tvView;
		ImageView img,del;
		TextView collectSinglepriceOrVip;//点播价格和VIP标识
	}
}
