/*
 * Shows the user's recharge records in a list under a fixed column-title row. On creation it
 * reuses records cached on the hosting MyLetvActivity. If nothing is cached, it runs
 * GetRechangeTask, which fetches records for the stored username off the main thread and then
 * shows either the empty tip or the filled list. onPause cancels an unfinished fetch and onResume
 * starts a new one only if the last fetch was cancelled.
 */
package com.letv.android.client.pad.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.MyLetvActivity;
import com.letv.android.client.pad.adapter.RechangeAdapter;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.Rechange;
import com.letv.android.client.pad.domain.RechangeData;
import com.letv.android.client.pad.preference.Preferences;

public class RechangeFragment extends BaseFragment {

	ListView mListView = null;
	Group<Rechange> datas = null;
	GetRechangeTask task = null;
	RechangeAdapter mAdapter = null;

	public static Fragment newInstance() {
		return new RechangeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_rechange, container, false);

		// init header and current
		initHeader(v);
		setCurrent(tvRechange);

		mListView = (ListView) v.findViewById(R.id.gv_vip_product);
		mListView.setOnItemClickListener(itemClickListener);
		// The header row is added before any adapter is set, so it stays the first list row, and
		// item positions passed to the click listener are offset by one.
		addHeader(inflater);
		tvNoDataTip = (TextView) v.findViewById(R.id.myletv_page_jingpin_emptyview);
		loadingView = (LinearLayout) v.findViewById(R.id.center_loading);
		// The cast requires the host to be MyLetvActivity; its list outlives this fragment, so
		// re-creating the view skips the network call.
		datas = ((MyLetvActivity) getActivity()).rechanges;

		// Null means nothing is cached; only non-empty results are cached, so an empty result is
		// fetched again on the next creation.
		if (datas == null) {
			// get data from server
			task = new GetRechangeTask();
			task.execute();
		} else {
			fillData();
		}
		return v;
	}

	private void addHeader(LayoutInflater inflater) {
		View header = inflater.inflate(R.layout.fragment_rechange_item, null);
		TextView tvPoint = (TextView) header.findViewById(R.id.tv_point);
		tvPoint.setText("充值乐点数");
		TextView tvPrice = (TextView) header.findViewById(R.id.tv_money);
		tvPrice.setText("金额");
		TextView tvType = (TextView) header.findViewById(R.id.tv_changetype);
		tvType.setText("充值方式");
		TextView tvTime = (TextView) header.findViewById(R.id.tv_changetime);
		tvTime.setText("日期");
		mListView.addHeaderView(header);
	}
	/**
	 * Called only with a non-empty datas, either from the cache or after a successful fetch.
	 */
	private void fillData() {
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		tvNoDataTip.setVisibility(View.GONE);

		mAdapter = new RechangeAdapter(getActivity(), datas);
		mListView.setAdapter(mAdapter);
	}
	LinearLayout loadingView;
	TextView tvNoDataTip;

	class GetRechangeTask extends AsyncTask<String, Integer, RechangeData> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(RechangeData result) {
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);

			// A null result covers both a failed request and an exception, because doInBackground
			// swallows errors and returns null.
			if (result == null) {
				datas = null;
			} else {
				datas = result.getRechanges();
			}

			if (datas == null || datas.size() == 0) { // no recharge data
				mListView.setVisibility(View.GONE);
				tvNoDataTip.setVisibility(View.VISIBLE);
			} else {
				MyLetvActivity activity = (MyLetvActivity) getActivity();
				activity.rechanges = datas;
				fillData();
			}

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected RechangeData doInBackground(String... params) {
			RechangeData data = null;
			try {
				String username = Preferences.getUserInfo().getUsername();
				data = HttpApiImpl.httpApiImpl.getRechangeData(username, "0", "0", "01", "0", "", "", "", AppSetting.PCODE, AppSetting.CLIENT_VERSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// After cancel, onPostExecute does not run, so the loading view stays visible until
		// onResume starts a replacement task.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A task that finished normally is not restarted, so data is fetched at most once per
		// successful load.
		if (task != null && task.isCancelled()) {
			task = new GetRechangeTask();
			task.execute();
		}
	}
	/**
	 * Taps on rows, including the header row, currently have no effect.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};

}
