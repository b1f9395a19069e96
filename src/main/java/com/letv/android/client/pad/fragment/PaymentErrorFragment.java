/*
 * Failure page for any payment step. Its back button starts a fresh single-item purchase from
 * PaymentFrameActivity's details, which also fetches a new order id, and its close button finishes
 * the activity.
 */
package com.letv.android.client.pad.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.PaymentFrameActivity;

public class PaymentErrorFragment extends Fragment implements View.OnClickListener {
	public static PaymentErrorFragment newInstance() {
		PaymentErrorFragment paymentErrorFragment = new PaymentErrorFragment();
		return paymentErrorFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myletv_page_payment_error, container, false);
		Button closeButton = (Button) view.findViewById(R.id.payment_close);
		Button backButton = (Button) view.findViewById(R.id.payment_back);
		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payment_back:
			// The retry always uses type "1" and the activity's single item, even when the failed
			// purchase was a VIP package of type "2".
			if (getActivity() instanceof PaymentFrameActivity) {
				PaymentFrameActivity activity = (PaymentFrameActivity) getActivity();
				getActivity()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(
								R.id.fragment_container,
								PaymentCenterFragment
										.newInstance("1", activity.pid, activity.commodity, activity.price, activity.validityTime, activity.service, true)).commit();
			}
			break;
		case R.id.payment_close:
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
