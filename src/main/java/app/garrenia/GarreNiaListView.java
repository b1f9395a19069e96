/*
 * Builds and drives a paged, pull-to-refresh video list for one channel item, loading pages over
 * the network into a HotSquareAdapter. createView builds the layout once and wires pull-down
 * refresh, last-item-visible load-more, retry and vote callbacks, then starts the first load if
 * the list is empty. loadData uses the loading flag to block overlapping requests, and its
 * response goes to onDataLoaded (replace on page 1, append on later pages) or handleRequestError
 * (error state, page rollback). The static currentChannel and pendingVideoId are shared by all
 * instances: only the instance whose channel_name equals currentChannel notifies the
 * RefreshCallback and scrolls to a pending video.
 */
package app.garrenia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PublicLoadLayout.RefreshData;
import com.letv.android.client.commonlib.view.PullToRefreshBase.OnLastItemVisibleListener;
import com.letv.android.client.commonlib.view.PullToRefreshBase.OnRefreshListener;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.hot.R;
import com.letv.android.client.hot.activity.LetvHotActivity;
import com.letv.android.client.hot.adapter.HotSquareAdapter;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.GarreNiaListBean;
import com.letv.core.bean.HotTypeItemBean;
import com.letv.core.bean.HotVideoBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.GarreNiaListParse;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.hotvote.HotVoteHelper;

public class GarreNiaListView {

	protected PullToRefreshListView refreshListView; 
	private ListView listView;
	private HotSquareAdapter adapter;
	private PublicLoadLayout loadLayout;
	/**
	 * Set true by loadData and cleared when a response arrives; while true, refresh, load-more and
	 * further loadData calls do nothing.
	 */
	private boolean loading = false;//正在加载中
	
	private HotTypeItemBean typeItem; 
	
	/**
	 * One-based page number sent with each request; load-more raises it before requesting and a
	 * failed request lowers it again.
	 */
	private int page = 1;
	private Context context;
	RefreshCallback callback; 
	private HotVoteHelper actionHelper;

	/**
	 * Static, so one value is shared by every instance; compared against typeItem.channel_name to
	 * decide which list reacts.
	 */
	private static String currentChannel = "";

	private HotSquareAdapter.ItemListener itemListener;

	/**
	 * Zero means no pending video; findVideoIndex resets it to zero after one lookup, whether or
	 * not the video was found.
	 */
	private static int pendingVideoId=0;//需要定位的视频id

	/**
	 * No views exist yet, so createView must run before loadData, which reads the adapter.
	 */
	public GarreNiaListView(Context context, HotSquareAdapter.ItemListener itemListener, RefreshCallback callback, HotTypeItemBean hotItemBean){
		this.context = context; 
		this.itemListener = itemListener;
		this.callback = callback;
		this.typeItem = hotItemBean;
	}
	
	/**
	 * Views are built only on the first call and reused afterwards, so repeated calls return the
	 * same layout.
	 */
	public View createView(){
		LogInfo.log("HotChildViewList||devtag", "getView");
		if (loadLayout == null) {
			loadLayout = PublicLoadLayout.createPage(context,R.layout.hot_spuare_view_content);
			refreshListView = (PullToRefreshListView) loadLayout.findViewById(R.id.garreNiaPullRefreshListView);
			refreshListView.setOnRefreshListener(refreshListener);
			refreshListView.setOnLastItemVisibleListener(loadMoreListener);
			refreshListView.setParams(true,"GarreNiaFragment");
			listView = refreshListView.getRefreshableView();
			// The constructor's context must be a LetvHotActivity, or this cast throws
			// ClassCastException.
			adapter = new HotSquareAdapter((LetvHotActivity)context, new ArrayList<HotVideoBean>(), itemListener);
			listView.setAdapter(adapter);
			actionHelper = new HotVoteHelper(context, adapter);
			// Vote taps pass the video's current vote count to the helper.
			adapter.setVoteListener(new HotVoteHelper.VoteListener() {
				
				@Override
				public void onDownVote(HotVideoBean data, TextView textView, ImageView icon, int position) {
					
					actionHelper.downVote(data.id, data.treadCount, textView, icon, position);
					
				}
				
				@Override
				public void onUpVote(HotVideoBean data, View parentView, ImageView icon, int position) {
					
					actionHelper.upVote(data.id, data.topCount, (TextView)parentView, icon, position);
					
				}
			});
			
			
			
			// The retry action restarts from page 1 with a non-flip load.
			loadLayout.setRefreshData(new RefreshData() {
				@Override
				public void refreshData() {
					page = 1;
					loadData(false);
				}
				
			});
			
		}

		// Reloads page 1 whenever the list is empty and idle, for example after a failed first
		// load.
		if (adapter.getCount() == 0 && !loading) {
			page = 1;
			loadData(false);
		}
		return loadLayout;
	}
	
	
	
	
	
	/**
	 * isLoadMore is computed from page before the rollback below, so a failed load-more is still
	 * reported as one.
	 */
	private void handleRequestError(NetworkResponseState state) {
		LogInfo.log("HotChildViewList||devtag", "热点数据请求失败");
		LogInfo.log("HotChildViewList||devtag", "列表数 "+listView.getCount() );
		// The network or data error page appears only when the list view reports exactly one row.
		if (loadLayout != null && listView.getCount()==1 ) {
			if (state == NetworkResponseState.NETWORK_ERROR || state == NetworkResponseState.NETWORK_NOT_AVAILABLE) {
				loadLayout.netError(false);
			} else {
				loadLayout.dataError(false);
			}
		}
		if(typeItem.channel_name.equals(currentChannel)&&callback!=null){
			callback.onListUpdated(refreshListView, page>1);
		}
		// Rollback keeps the next load-more on the same page: a failed request for page 3 leaves
		// page at 2, so the next attempt asks for page 3 again.
		if (page > 1) {
			page--;
		}
	}

	/**
	 * The refresh indicator and loading layout are closed first, so they end even when the result
	 * is rejected below.
	 */
	private void onDataLoaded(GarreNiaListBean result) {
		if (loading) {
			refreshListView.onRefreshComplete();
			loading = false;
		}
		if(loadLayout !=null){
			loadLayout.finish();
		}
		
		// A null result, an empty list or code 400 leaves the adapter untouched.
		if (result != null && result.getVideoList().size() > 0&&result.code!=400) {	
			if (page > 1) {
				adapter.appendVideoList(result.getVideoList());
			} else {
				adapter.setVideoList(result.getVideoList());
			}
			if(typeItem.channel_name.equals(currentChannel)){
				LogInfo.log("HotChildViewList||devtag", "刷新列表");	
				if(callback!=null){
					callback.onListUpdated(refreshListView, page>1);
				}
				int pos = findVideoIndex(result.getVideoList());
				LogInfo.log("HotChildViewList||devtag", "跳转 pos = "+pos);
				if(pos!=-1){
					// The selection is one past the index in the result list, e.g. index 4 selects
					// position 5.
					listView.setSelection(pos+1);
				}
			}
		}
	}

	/**
	 * Matches by comparing each item's id string with the decimal text of pendingVideoId and
	 * returns the first match's index, or -1.
	 */
	private int findVideoIndex(List<HotVideoBean> list) {
		if(pendingVideoId==0) return -1;
		for(int index=0;index<list.size();index++){
			if(list.get(index).id.equals(""+pendingVideoId)){
				pendingVideoId=0;	
				return index;
			}
		}	
		pendingVideoId=0;	
		return -1;
	}

	/**
	 * When offline, shows a toast and closes the indicator without sending a request.
	 */
	OnRefreshListener refreshListener = new OnRefreshListener() {

		@Override
		public void onRefresh() {
			// 下拉刷新
			if (!loading) {
				if(!NetworkUtils.isNetworkAvailable()){
					ToastUtils.showToast(context, R.string.net_error);
					refreshListView.onRefreshComplete();
					loading = false;
					return;
				}
				page = 1;
				loadData(true);
			}
		}

	};

	/**
	 * page is raised before the request so the URL asks for the next page.
	 */
	private OnLastItemVisibleListener loadMoreListener = new OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			if(!loading)
			{
				
				page++;
				LogInfo.log("HotChildViewList||devtag", "热点列表加载更多 mPage = "+page);
				loadData(true);
			}
		}
	};
	
	/**
	 * flip is true for refresh and load-more, which skips the check that the adapter is already
	 * filled; a non-flip call on a filled list does nothing.
	 */
	public void loadData(boolean flip) {
		if ((adapter.getCount() > 0 && !flip) || loading) {
			LogInfo.log("HotChildViewList||devtag", "热点列表请求未请求");
			return;
		}

		// The full-page loading state shows only for non-flip loads; flip loads rely on the
		// pull-to-refresh indicator.
		if (loadLayout != null && !flip) {
				loadLayout.loading(false, false);
		}
		loading = true;
		LetvRequest<GarreNiaListBean> request = new LetvRequest<GarreNiaListBean>(GarreNiaListBean.class);
		// Network-only with no cache, so every page is fetched fresh.
		request.setUrl(MediaAssetApi.getInstance().getGarreNiaVideoUrl(typeItem.page_id,page)).setParser(new GarreNiaListParse()).setRequestType(RequestManner.NETWORK_ONLY)
				.setCache(new VolleyNoCache()).setCallback(new SimpleResponse<GarreNiaListBean>() {
					@Override
					public void onNetworkResponse(VolleyRequest<GarreNiaListBean> request, GarreNiaListBean result,
							DataHull hull, NetworkResponseState state) {
						LogInfo.log("HotChildViewList||devtag", "state="+state);
						LogInfo.log("HotChildViewList||devtag", "热点列表结果"+hull.sourceData);
						if (state == NetworkResponseState.SUCCESS) {
							onDataLoaded(result);
						} else {
							handleRequestError(state);	
							// handleRequestError does not clear the flag, so the error path clears
							// it here; success clears it in onDataLoaded.
							if (loading) {
								loading = false;
								refreshListView.onRefreshComplete();
							}									
						}
					}
				}).add();

	}

	/**
	 * Only notifies when setCurrentChannel has already been given this item's channel name.
	 */
	public void onChannelSelected() {
		LogInfo.log("", "切换选择热点 typename ="+typeItem.channel_name);
		if(typeItem.channel_name.equals(currentChannel)&&callback!=null){
			callback.onListUpdated(refreshListView, false);
		}
	}

	public static void setPendingVideoId(int videoId){
		pendingVideoId = videoId;
	}
	
	public static void setCurrentChannel(String currentChannel) {
		GarreNiaListView.currentChannel = currentChannel;
		LogInfo.log("HotChildViewList||devtag", "当前热点类型   "+ GarreNiaListView.currentChannel);
	}

	/**
	 * Compares with the argument, not with the static currentChannel.
	 */
	public boolean isCurrentChannel(String typename) {
		return typeItem.channel_name.equals(typename);
	}

	/**
	 * isLoadMore is true when the update came from a page above 1.
	 */
	public interface RefreshCallback {
		public void onListUpdated(PullToRefreshListView contentList, boolean isLoadMore);
	}
	
}
