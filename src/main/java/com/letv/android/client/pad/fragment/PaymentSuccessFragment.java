/*
 * Confirmation page showing the purchased item's name and its order id. The play button appears
 * only when the purchase came from a detail flow. Tapping play ends the activity with RESULT_OK
 * and an intent asking the caller to start playback, while close simply finishes the activity.
 */
package com.letv.android.client.pad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.pad.R;

public class PaymentSuccessFragment extends Fragment implements View.OnClickListener {
	public static PaymentSuccessFragment newInstance(String commodity,
			String orderId, boolean isDetail) {
		Bundle bundle = new Bundle();
		bundle.putString("commodity", commodity);
		bundle.putString("orderId", orderId);
		bundle.putBoolean("isDetail", isDetail);
		PaymentSuccessFragment paymentSuccessFragment = new PaymentSuccessFragment();
		paymentSuccessFragment.setArguments(bundle);
		return paymentSuccessFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myletv_page_payment_success,
				container, false);
		Bundle bundle = getArguments();
		String commodity = bundle.getString("commodity");
		String orderId = bundle.getString("orderId");
		// A missing flag counts as false, which hides the play button.
		boolean isDetail = bundle.getBoolean("isDetail", false);
		TextView nameText = (TextView) view.findViewById(R.id.payment_name);
		TextView orderIdText = (TextView) view
				.findViewById(R.id.payment_orderid);
		nameText.setText(getString(R.string.payment_name, commodity));
		orderIdText.setText(getString(R.string.payment_orderid, orderId));
		Button playButton = (Button) view.findViewById(R.id.payment_play);
		// Only a visible play button can be tapped, so play() runs only for purchases created with
		// isDetail true.
		playButton.setVisibility(isDetail ? View.VISIBLE : View.GONE);
		Button closeButton = (Button) view.findViewById(R.id.payment_close);
		Button backButton = (Button) view.findViewById(R.id.payment_back);
		closeButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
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
		case R.id.payment_play:
			play();
			break;
		default:
			break;
		}
	}

	private void finishActivity() {

	}
	
	/**
	 * The result intent's action is "refeshDetail" and it carries the extra "refeshDetail" =
	 * "into_video_play". It is delivered to whatever started the host activity for a result.
	 */
	private void play() {
		Intent intent = new Intent("refeshDetail");
		intent.putExtra("refeshDetail", "into_video_play");
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
