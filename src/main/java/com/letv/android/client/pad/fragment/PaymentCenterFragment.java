/*
 * Shows the order confirmation page for one purchase and drives it through to a confirmed payment.
 * The factory packs the product type, id, name, price, validity span, service and a detail flag
 * into arguments. onCreateView reads those, along with the logged-in user's name and VIP flag, and
 * starts BuildOrderIdTask to fetch an order id and the user's balance in the background. When that
 * succeeds, updateUI fills the page and arms the confirm button, which checks the balance and
 * starts PaymentTask. A "0000" reply then starts GainPaymentResultTask, which polls for the final
 * outcome. Every failure swaps PaymentErrorFragment into fragment_container, and a confirmed
 * outcome swaps in PaymentSuccessFragment.
 */
package com.letv.android.client.pad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.PaymentFrameActivity;
import com.letv.android.client.pad.domain.Payment;
import com.letv.android.client.pad.domain.PaymentOrderId;
import com.letv.android.client.pad.domain.PaymentResult;
import com.letv.android.client.pad.domain.PaymentUserBalance;
import com.letv.android.client.pad.preference.Preferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentCenterFragment extends Fragment {

	private static final int MSG_GAIN_PAYMENTRESULT = 0;

	private View view;

	private String commodity;
	/**
	 * Price in hundredths of a yuan: getPriceText divides it by 100 for display, and the confirm
	 * button divides it by 10 to get the balance needed.
	 */
	private int price;
	private AppSetting.Payment_Service service; 
	private boolean isDetail;
	private String ptype;
	private String pid;
	/**
	 * A span in milliseconds, not a date; getUpToTime adds it to the current time to show the
	 * expiry day.
	 */
	private long validityTime;

	private View pageContent;
	private View pageLoading;

	private View paymentLoading;

	/**
	 * These two fields are written only when BuildOrderIdTask succeeds. updateUI, PaymentTask and
	 * GainPaymentResultTask all read them afterwards.
	 */
	private String returnOrderId;
	private int returnBalanceCount;

	private TextView paymentNameView;
	private TextView paymentOrderIdView;
	private TextView paymentDateView;
	private TextView paymentPriceView;
	private TextView paymentNeedView;
	private TextView paymentBalanceView;

	private Button paymentEnsureView;

	private String uname;

	/**
	 * 1 when the stored user's isvip flag is exactly "1", otherwise 0; it is sent with the payment
	 * request.
	 */
	private int vip;

	/**
	 * The bundle keys here must match the keys onCreateView reads back. The price is passed in
	 * hundredths, for example 1500 for ￥15.00.
	 */
	public static PaymentCenterFragment newInstance(String ptype,
			String pid, String commodity, int price, long validityTime,
			AppSetting.Payment_Service service, boolean isDetail) {
		Bundle bunder = new Bundle();
		bunder.putString("ptype", ptype);
		bunder.putString("pid", pid);
		bunder.putString("commodity", commodity);
		bunder.putInt("price", price);
		bunder.putLong("validityTime", validityTime);
		bunder.putSerializable("service", service);
		bunder.putBoolean("isDetail", isDetail);
		PaymentCenterFragment paymentCenterFragment = new PaymentCenterFragment();
		paymentCenterFragment.setArguments(bunder);
		return paymentCenterFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myletv_page_individual_payment,
				container, false);
		uname = Preferences.getUserInfo().getUsername();
		vip = (Preferences.getUserInfo().getIsvip().equals("1")) ? 1 : 0;
		Bundle bundle = getArguments();
		commodity = bundle.getString("commodity");
		price = bundle.getInt("price", 0);
		// The default is the field's current value, which is false on a freshly built fragment.
		isDetail = bundle.getBoolean("isDetail", isDetail);
		service = (AppSetting.Payment_Service) bundle.getSerializable("service");
		validityTime = bundle.getLong("validityTime", 0);
		ptype = bundle.getString("ptype");
		pid = bundle.getString("pid");
		findView();
		// Each call to onCreateView requests a new order id and balance, and the page stays on its
		// loading view until the task finishes.
		new BuildOrderIdTask().execute();
		return view;
	}

	private void findView() {
		pageContent = view.findViewById(R.id.page_content);
		pageLoading = view.findViewById(R.id.page_loading);
		paymentLoading = view.findViewById(R.id.payment_loading);

		paymentNameView = (TextView) view.findViewById(R.id.payment_name);
		paymentOrderIdView = (TextView) view.findViewById(R.id.payment_orderid);
		paymentDateView = (TextView) view.findViewById(R.id.payment_date);
		paymentPriceView = (TextView) view.findViewById(R.id.payment_price);
		paymentNeedView = (TextView) view.findViewById(R.id.payment_need);
		paymentBalanceView = (TextView) view.findViewById(R.id.payment_balance);

		paymentEnsureView = (Button) view.findViewById(R.id.payment_ensure);

		Button closeButton = (Button) view.findViewById(R.id.payment_close);

		Button backButton = (Button) view.findViewById(R.id.payment_back);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Go back to the payment choice screen
				getActivity()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_container,
								PaymentChooseFragment.newInstance()).commit();
			}
		});
		
		// The back button is visible only when the host is PaymentFrameActivity and its buyType is
		// "1"; any other host keeps the layout's default visibility.
		if(getActivity() instanceof PaymentFrameActivity){
			PaymentFrameActivity activity = (PaymentFrameActivity)getActivity();
			if(activity.buyType.equals("1")){
				backButton.setVisibility(View.VISIBLE);
			}else{
				backButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Makes two calls in sequence, for an order id and then the balance. Both must succeed for the
	 * result to be true, and an exception from either leaves it false.
	 */
	private class BuildOrderIdTask extends
			AsyncTask<Void, Void, Boolean> {

		String orderId;
		int balanceCount;

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean b = false;
			try {
				String uname = Preferences.getUserInfo().getUsername();
	            PaymentOrderId pOrderId = HttpApiImpl.httpApiImpl.buildOrderId(ptype, pid, "", "4", uname, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
	            orderId = pOrderId.getOrderId();
				PaymentUserBalance pBalance = HttpApiImpl.httpApiImpl.queryUserBalance(uname);
				balanceCount = pBalance.getBalanceCount();
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A null activity means the fragment was detached while the task ran, so the result is
			// dropped and no fragment transaction is attempted.
			if (result && getActivity() != null) {
				returnOrderId = orderId;
				returnBalanceCount = balanceCount;
				updateUI();
			} else if (getActivity() != null) {
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentErrorFragment.newInstance()).commit();
			}
		}

	}
	
	/**
	 * Polls the payment result for returnOrderId until the server reports "00" or ten seconds have
	 * passed. It is started with no parameters and reports SUCCESS or ERROR to onPostExecute.
	 */
	private class GainPaymentResultTask extends
    AsyncTask<String, Void, Integer> {
		
		private static final int SUCCESS = 1;
		private static final int ERROR = 2;
		
		@Override
		protected Integer doInBackground(String... params) {
			int result = SUCCESS;
			try {
				long startTime = System.currentTimeMillis();
				// Poll the payment result for up to 10 seconds
				while(true){
					// The deadline is checked before each request, so a request that starts just
					// under ten seconds in can finish later than that.
					if((System.currentTimeMillis() - startTime) >= 10000L){
						result = ERROR;
						break;
					}
					PaymentResult paymentResult = HttpApiImpl.httpApiImpl.getPaymentResult(returnOrderId);
					// A null result or result code throws inside the try, which ends polling with
					// ERROR.
					if(paymentResult.getResultCode().equals("00")){
						break;
					}
				}
			} catch (Exception e) {
				result = ERROR;
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			if(result == SUCCESS){
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentSuccessFragment.newInstance(commodity, returnOrderId, isDetail)).commit();
			}else if(result == ERROR){
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentErrorFragment.newInstance()).commit();
			}
		}

	}

	/**
	 * Runs with the order id as its only parameter. It returns the server's Payment, or null when
	 * the request throws.
	 */
	private class PaymentTask extends
			AsyncTask<String, Void, Payment> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The in-page spinner stays visible, because the task always leaves this fragment by
			// replacing it.
			paymentLoading.setVisibility(View.VISIBLE);
		}

		@Override
		protected Payment doInBackground(String... params) {
			Payment payment = null;
			String orderId = params[0];
			try {
				// The price goes to the server in hundredths, the same unit shown on the page.
				payment = HttpApiImpl.httpApiImpl.payment(uname, commodity, price, orderId, vip);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return payment;
		}

		@Override
		protected void onPostExecute(Payment result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			if(result != null){
				String resultCode;
				// Only the part before the first comma is compared, so a code of "0000,abc" is
				// treated as "0000".
				if(result.getResultCode().contains(",")){
					resultCode = result.getResultCode().split(",")[0];
				}else{
					resultCode = result.getResultCode();
				}
				// An accepted request is not yet a confirmed payment; the polling task decides
				// between the success page and the error page.
				if(resultCode.equals("0000")){
					new GainPaymentResultTask().execute();
				}else{
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentErrorFragment.newInstance()).commit();
				}
			}else{
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentErrorFragment.newInstance()).commit();
			}
		}
	}

	/**
	 * Called only after BuildOrderIdTask succeeds, so returnOrderId and returnBalanceCount are
	 * already set here.
	 */
	private void updateUI() {
		controlLoading(false);
		paymentNameView
				.setText(getString(R.string.payment_name, commodity));
		paymentOrderIdView.setText(getString(R.string.payment_orderid,
				returnOrderId));
		paymentDateView.setText(getString(R.string.payment_date,
				getUpToTime(validityTime)));
		paymentPriceView.setText("￥" + getPriceText(price));
		// Integer division gives the balance needed: a price of 1500 needs 150, and 1505 also
		// needs 150.
		paymentNeedView.setText(String.valueOf(price / 10));
		paymentBalanceView.setText(String.valueOf(returnBalanceCount));
		paymentEnsureView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The comparison is strictly greater, so a balance exactly equal to the need
				// proceeds. With a price of 1500, a balance of 149 shows the dialog and a balance
				// of 150 pays.
				if (((price / 10) > returnBalanceCount)) {
					showBalanceLack();
				} else {
					// Disabling the button stops a second PaymentTask for the same order. This
					// class never re-enables it, because both outcomes replace the fragment.
					paymentEnsureView.setEnabled(false);
					new PaymentTask().execute(returnOrderId);
				}
			}
		});
	}

	private void showBalanceLack() {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.dialog_title).setMessage("账户乐点余额不足，请上主站充值")
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

		// The dialog is shown only while the fragment's view is attached to a window; otherwise it
		// is silently dropped.
		if (getView().getWindowToken() != null) {
			dialog.show();
		}
	}

	private String getUpToTime(long validityTime) {
		// For example, a span of 30 days in milliseconds gives the date 30 days from now,
		// formatted in the device's default time zone.
		long upToTime = System.currentTimeMillis() + validityTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(upToTime));
	}

	private String getPriceText(int cent) {
		// For example, 1999 gives "19.99" and 5 gives "0.05", because the "0.00" pattern always
		// keeps two decimal places.
		double price_1 = (double) (cent) / 100;
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(price_1);
	}

	/**
	 * true shows only the loading view and false shows only the content; this class calls it only
	 * with false.
	 */
	private void controlLoading(boolean loading) {
		if (loading) {
			pageLoading.setVisibility(View.VISIBLE);
			pageContent.setVisibility(View.GONE);
		} else {
			pageLoading.setVisibility(View.GONE);
			pageContent.setVisibility(View.VISIBLE);
		}
	}
}
