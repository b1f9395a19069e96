/*
 * Binds a list of hot channels to a ViewPager with a tab indicator. It chooses the starting page
 * from a page id and forwards list-load and drag events to an optional HotChildCallback. Build it
 * with create, optionally call setListener, then call bindChannels with the channel data. The
 * selected channel name and any pending video id are stored as static state on GarreNiaListView,
 * which the pages read. A page switch only takes effect once scrolling has come to rest.
 */
package hot;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.garrenia.GarreNiaListView;
import app.garrenia.GarreNiaListView.RefreshCallback;
import com.letv.android.home.view.ChannelTabPageIndicator;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.hot.adapter.HotChildPageAdapter;
import com.letv.android.client.hot.adapter.HotListAdapter;
import com.letv.core.bean.HotTypeItemBean;
import com.letv.core.bean.HotTypeListBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

/**
 * 热点属性列表控制类。
 */
public class HotChildViewControl {

    private final Context context;
    
	//Indicator
	private ChannelTabPageIndicator indicator;
	
	//ViewPager
	private ViewPager viewPager;
	
	//Adapter
	private HotChildPageAdapter adapter;

	//回调
	private final HotListAdapter.Callback callback;

	/**
	 * May be null; each use checks it, so setListener can be called before or after bindChannels.
	 */
	private HotChildCallback pageListener;
	
	private HotChildViewControl(Context context, ViewPager viewPager, ChannelTabPageIndicator indicator, HotListAdapter.Callback callback){
		this.context = context;
		this.indicator = indicator;
		this.viewPager = viewPager;
		this.callback = callback;
	}
	
	/**
	 * Passed to every page through the adapter so that finished list loads reach pageListener.
	 */
	private class RefreshListener implements RefreshCallback{
		
		@Override
		public void onListUpdated(PullToRefreshListView curListView, boolean isHasContent) {
			if(pageListener != null){
				pageListener.onLoadComplete(curListView, isHasContent);
			}
		}
	}
    /**
     * 表头数据绑定
     */
    public void bindChannels(HotTypeListBean channelsBean, String pageId, int videoId){
    	// The adapter has to be set on the ViewPager before indicator.setViewPager, because the
    	// indicator builds its tabs from that adapter.
    	RefreshListener refreshListener = new RefreshListener();
		indicator.setWidth(UIsUtils.getScreenWidth());
		adapter = new HotChildPageAdapter(context, channelsBean.getHotpointChannel(), callback, refreshListener);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		
		//跳转到关联频道
		if(videoId > 0){
			// Only a positive video id is passed on as pending; zero or a negative value leaves
			// any earlier pending id unchanged.
			GarreNiaListView.setPendingVideoId(videoId);
		}
		
		//默认跳转到正在热播的关联频道
		String[] pageIdEntity = resolveChannel(channelsBean, pageId);
		// Page changes are split into two steps: onPageSelected only records the position, and the
		// channel is switched and shown once the scroll state returns to idle.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// True between a page selection and the next idle state, so idle states that follow no
			// selection do nothing.
			private boolean selectionPending = false;
			private int position;
			
			@Override
			public void onPageSelected(int position) {
				LogInfo.log("HotChildViewControl||kmt", "onPageSelected position = " + position);
				this.position = position;
				selectionPending = true;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1,int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					if(selectionPending){
						GarreNiaListView.setCurrentChannel(adapter.getPageTitle(position).toString());
						adapter.showPage(position);
						selectionPending = false;
					}
					break;
				// A drag between pages is reported as a pull-down with a null list view.
				case ViewPager.SCROLL_STATE_DRAGGING:
					if(pageListener != null){
						pageListener.onPullDown(null);
					}
					break;
				default:
					break;
				}
			}
		});
			
		// If pageId matched a channel, that channel and its index are used. For example, a match
		// at index 2 gives {name, "2"} and opens page 2. Otherwise the first channel is used, and
		// an empty channel list selects nothing.
		if(!TextUtils.isEmpty(pageIdEntity[0])){
			GarreNiaListView.setCurrentChannel(pageIdEntity[0]);
			indicator.setCurrentItem(Integer.parseInt(pageIdEntity[1]));
		}else if(channelsBean.getHotpointChannel().size() > 0) {
			GarreNiaListView.setCurrentChannel(((HotTypeItemBean) channelsBean.getHotpointChannel().get(0)).channel_name);
			indicator.setCurrentItem(0);
		}

    }
    
    /**
     * Returns a pair {channel_name, index} for the first channel whose page_id equals pageId. A
     * null or empty pageId, or one with no match, gives {"", "-1"}.
     */
    private String[] resolveChannel(HotTypeListBean channelsBean, String pageId){
    	
    	String[] pageIdEntity = new String[]{"", ""};
    	if(TextUtils.isEmpty(pageId)){
    		pageIdEntity[0] = "";
    		pageIdEntity[1] = "-1";
    		return pageIdEntity;
    	}
    	for (int i = 0; i < channelsBean.getHotpointChannel().size(); i++) {
    		if(pageId.equals(((HotTypeItemBean) channelsBean.getHotpointChannel().get(i)).page_id)){
    			pageIdEntity[0] = ((HotTypeItemBean) channelsBean.getHotpointChannel().get(i)).channel_name;
    			pageIdEntity[1] = i +"";
    			return pageIdEntity;
    		}
		}
    	pageIdEntity[0] = "";
		pageIdEntity[1] = "-1";
		return pageIdEntity;
	}
    
    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static HotChildViewControl create(Context context, ViewPager viewPager, ChannelTabPageIndicator indicator, HotListAdapter.Callback callback){
    	return new HotChildViewControl(context, viewPager, indicator, callback);
    }

	public void setListener(HotChildCallback childCallback) {
		this.pageListener = childCallback;
	}
}
