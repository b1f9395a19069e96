/*
 * Offers the choice between buying a single item and buying a VIP package. The single option opens
 * PaymentCenterFragment with type "1", using the item details held by PaymentFrameActivity. The
 * VIP option opens PaymentVipFragment. Both close and back finish the activity.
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

public class PaymentChooseFragment extends Fragment implements View.OnClickListener {
	private View view;

	public static PaymentChooseFragment newInstance() {
		PaymentChooseFragment paymentChooseFragment = new PaymentChooseFragment();
		return paymentChooseFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myletv_page_payment_choose, container,
				false);
		View singleButton = view.findViewById(R.id.payment_choose_single);
		View vipButton = view.findViewById(R.id.payment_choose_vip);
		Button closeButton = (Button) view.findViewById(R.id.payment_close);
		Button backButton = (Button) view.findViewById(R.id.payement_back);
		singleButton.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payment_close:
			getActivity().finish();
			break;
		case R.id.payement_back:
			finishActivity();
			break;
		case R.id.payment_choose_single:
			// The item details come from PaymentFrameActivity fields, so under any other host this
			// option does nothing.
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
		// Swaps in the VIP package list, whose own back button leads back to this screen.
		case R.id.payment_choose_vip:
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_container,
							PaymentVipFragment.newInstance()).commit();
			break;
		default:
			break;
		}
	}

	private void finishActivity() {
		getActivity().finish();
	}

}
