/*
 * Shows the signed-in user's consumption records in a list under a fixed title row, loading them
 * once over the network and caching them on the host MyLetvActivity so a recreated fragment fills
 * the list at once. A background task fetches the records and switches between the loading view,
 * the list and an empty tip. onPause cancels the task and onResume restarts it while nothing is
 * loaded. doPlay looks up an album to play, and doPay reads a record's price.
 */
package com.letv.android.client.pad.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.MyLetvActivity;
import com.letv.android.client.pad.adapter.ConsumeAdapter;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Consume;
import com.letv.android.client.pad.domain.ConsumeData;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.widget.Toast;

public class ConsumeFragment extends BaseFragment {
	
	public static Fragment newInstance() {
		return new ConsumeFragment();
	}
		
	LinearLayout loadingView;
	TextView tvNoDataTip;
	ListView mListView = null;
	/**
	 * Records on screen. Null until loaded or after a failed load, and shared with
	 * MyLetvActivity.consumes once non-empty.
	 */
	Group<Consume> datas = null;
	
	/**
	 * Current list load, kept so onPause can cancel it and onResume can see that it was cancelled.
	 */
	GetConsumeTask task = null;
	ConsumeAdapter mAdapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_consume, container, false);
		initHeader(v);
		setCurrent(tvConsume);
		
		mListView = (ListView) v.findViewById(R.id.gv_vip_product);
		mListView.setOnItemClickListener(itemClickListener);
		// The title row is added before any adapter is set, because on older platform versions
		// ListView refuses header views added after setAdapter.
		addHeader(inflater);
		tvNoDataTip = (TextView) v.findViewById(R.id.myletv_page_jingpin_emptyview);
		loadingView = (LinearLayout) v.findViewById(R.id.center_loading);

		// The host must be a MyLetvActivity. Its cached list skips the network, and a null cache
		// starts the load.
		datas = ((MyLetvActivity)getActivity()).consumes;
		if(datas == null){
			task = new GetConsumeTask();
			task.execute(new String[]{});
		}else{
			fillData(); 
		}
		return v;
	}
	
	/**
	 * Builds the title row from the same layout as a record row so the columns line up, with fixed
	 * titles and the row's button hidden.
	 */
	private void addHeader(LayoutInflater inflater){
		View header = inflater.inflate(R.layout.fragment_consume_item, null);
		TextView tvOrderName = (TextView) header.findViewById(R.id.tv_ordername);
		tvOrderName.setText("名称");
		TextView tvMoneyName = (TextView) header.findViewById(R.id.tv_moneyname);
		tvMoneyName.setText("消费");
		TextView tvOrderId = (TextView) header.findViewById(R.id.tv_orderid);
		tvOrderId.setText("订单号");
		TextView tvStatusName = (TextView) header.findViewById(R.id.tv_statusName);
		tvStatusName.setText("订单状态");
		TextView tvPayTime = (TextView) header.findViewById(R.id.tv_paytime);
		tvPayTime.setText("有效期");
		header.findViewById(R.id.button01).setVisibility(View.GONE);
		mListView.addHeaderView(header);
	}

	/*
	 * 填充消费记录列表
	 * */
	private void fillData() {
		
		// Hides the loading view and the empty tip, then binds a new adapter over datas. Both
		// callers reach it only with a non-empty list.
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		tvNoDataTip.setVisibility(View.GONE);
		mAdapter = new ConsumeAdapter(getActivity(), datas, this);
		mListView.setAdapter(mAdapter);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		}
	};	
	
	@Override
	public void onResume() {
		super.onResume();
		// A load that was cancelled in onPause is started again.
		if(task != null && task.isCancelled() && datas == null) {
			task = new GetConsumeTask();
			task.execute(new String[]{});
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(task != null) {
			// Cancelling with interrupt lets a pending request stop, and AsyncTask then skips
			// onPostExecute, so no view is touched after the pause.
			task.cancel(true);
		}
	}
	
	class GetConsumeTask extends AsyncTask<String, Integer, ConsumeData> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}	

		@Override
		protected ConsumeData doInBackground(String... params) {
			// Any failure, including a missing user, is caught and yields null, which
			// onPostExecute shows as the empty tip.
			ConsumeData data = null;
			try {
				String uname = Preferences.getUserInfo().getUsername();
				data = HttpApiImpl.httpApiImpl.getConsumeData("0", "0", uname, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(ConsumeData result) {
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);
			if(result == null){
				datas = null;
			} else {
				datas = result.getDatas();
			}
			// Null and an empty list both show the tip. Only a non-empty list is cached on the
			// activity, so an empty answer is fetched again the next time the view is created.
			if(datas == null||datas.size() == 0) {
				mListView.setVisibility(View.GONE);
				tvNoDataTip.setVisibility(View.VISIBLE);
			} else {
				((MyLetvActivity)getActivity()).consumes = datas;
				fillData(); 				
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
	public void doPlay(Consume consume){
		String vid = consume.getVideoId();
		GetVideoDetailTask task = new ConsumeFragment.GetVideoDetailTask();
		// The detail task uses only the first value, getAid2, passing it to getVipAlbumDetails.
		Log.i("LXF", consume.getAid() + "<<--------" + consume.getAid2() + "-----------" + consume.getVideoId());
		task.execute(new String[] {consume.getAid2(), consume.getAid()});
	}

	
	class GetVideoDetailTask extends AsyncTask<String, String, Album> {

		@Override
		protected Album doInBackground(String... params) {
			String vid = params[0];
			Album video = null;
			try {
				video = HttpApiImpl.httpApiImpl.getVipAlbumDetails(vid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return video;
		}

		@Override
		protected void onPostExecute(Album result) {
			super.onPostExecute(result);
			if(result == null) {
				Toast.makeText(getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
			} else {
				// An empty cid is passed as 0; otherwise it is parsed as an integer.
				ActivityManager.gotoPlayActivity(getActivity(), result, 
						TextUtils.isEmpty(result.getCid()) ? 
								0 :Integer.parseInt(result.getCid()), "8", 0, true);	
			}
		}
	}
	
	public void doPay(Consume consume) {
		try {
			 String vprice = consume.getMoney();
			 // Drops any fraction before scaling: "12.50" becomes "12" and then 1200. A null or
			 // non-numeric price shows the price error toast.
			 if (vprice.contains(".")) {
					vprice = vprice.substring(0, vprice.indexOf("."));
			 }
		     int i = Integer.parseInt(vprice) * 100;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "商品价格错误", Toast.LENGTH_SHORT).show();
		}

	}
	

}
