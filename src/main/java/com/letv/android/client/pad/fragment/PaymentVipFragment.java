/*
 * Lists the VIP packages fetched from the server and turns a tapped package into a purchase.
 * onCreateView starts GetVipProductTask, which shows the loading view, loads the product data,
 * then either hides the list when it is empty or fills it through VipProductAdapter. A tap parses
 * the package's whole-yuan price, converts it to hundredths and its pdate into a validity span,
 * then opens PaymentCenterFragment with type "2" and the charge service. Back returns to
 * PaymentChooseFragment and close finishes the activity.
 */
package com.letv.android.client.pad.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.PaymentFrameActivity;
import com.letv.android.client.pad.adapter.VipProductAdapter;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.VipProduct;
import com.letv.android.client.pad.domain.VipProductData;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;

public class PaymentVipFragment extends Fragment implements View.OnClickListener {
	ListView mListView = null;
	LinearLayout loadingView;
	TextView tvNoDataTip;
	/**
	 * The adapter and the item click listener both index this same group, so a list position maps
	 * straight to a package.
	 */
	Group<VipProduct> datas = null;
	GetVipProductTask task = null;
	VipProductAdapter mAdapter = null;

	public static PaymentVipFragment newInstance() {
		PaymentVipFragment paymentSelectFragment = new PaymentVipFragment();
		return paymentSelectFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myletv_page_payment_select,
				container, false);
		loadingView = (LinearLayout) view.findViewById(R.id.center_loading);
		Button closeButton = (Button) view.findViewById(R.id.payment_close);
		Button backButton = (Button) view.findViewById(R.id.payment_back);
		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		mListView = (ListView) view.findViewById(R.id.gv_vip_product);
		mListView.setOnItemClickListener(itemClickListener);
		// Starts as an empty group so the field is non-null until the task replaces it.
		datas = new Group<VipProduct>();
		task = new GetVipProductTask();
		task.execute();
		
		// Uses the same rule as PaymentCenterFragment: back is visible only when
		// PaymentFrameActivity's buyType is "1".
		if (getActivity() instanceof PaymentFrameActivity) {
			PaymentFrameActivity activity = (PaymentFrameActivity) getActivity();
			if(activity.buyType.equals("1")){
				backButton.setVisibility(View.VISIBLE);
			}else{
				backButton.setVisibility(View.GONE);
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payment_back:
			finishActivity();
			break;
		case R.id.payment_close:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	class GetVipProductTask extends AsyncTask<String, Integer, VipProductData> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected VipProductData doInBackground(String... params) {
			VipProductData data = null;
			try {
				data = HttpApiImpl.httpApiImpl.getVipProductData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(VipProductData result) {
			super.onPostExecute(result);
			// The loading view is hidden on every outcome, whether the list is empty or filled.
			loadingView.setVisibility(View.GONE);

			if (result == null) {
				datas = null;
			} else {
				datas = result.getProducts();
			}

			// Both a null group and an empty group hide the list, so a failed load shows no rows.
			if (datas == null || datas.size() == 0) {
				mListView.setVisibility(View.GONE);
				if (tvNoDataTip != null) {
					tvNoDataTip.setVisibility(View.VISIBLE);
				}
			} else {
				// 填充内容
				fillData();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Builds a new adapter over datas, so the rows always reflect the group most recently stored
	 * by the task.
	 */
	private void fillData() {
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mAdapter = new VipProductAdapter(getActivity(), datas);
		mListView.setAdapter(mAdapter);
	}

	private void finishActivity() {
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container,
						PaymentChooseFragment.newInstance()).commit();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped position indexes datas, which is the group the adapter was built from.
			VipProduct vp = datas.get(position);
			int price;
			try {
				String vprice = vp.getPrice();
				// Only the whole-yuan part is kept: "19.9" becomes "19", and fractions are
				// dropped. A null or non-numeric price ends in the price-error toast and no
				// navigation.
				if (vprice.contains(".")) {
					vprice = vprice.substring(0, vprice.indexOf("."));
				}
				price = Integer.parseInt(vprice);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "商品价格错误", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Converts to hundredths for PaymentCenterFragment: 19 becomes 1900, which displays as
			// ￥19.00 and needs a balance of 190.
			price *= 100;
			// The span is passed as validityTime, which PaymentCenterFragment adds to the current
			// time to show the expiry date.
			long validaTime = Utils.getValidaTime(vp.getPdate());
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.fragment_container,
							PaymentCenterFragment.newInstance("2",
									vp.getPid(), vp.getPname(), price,
									validaTime,
									AppSetting.Payment_Service.charge, true))
					.commit();
		}
	};
}
