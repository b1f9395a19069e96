/*
 * Hosts one payment fragment chosen from the "paymentBundle" intent extra. onCreate copies the
 * bundle's values into public fields. For detail-page purchases it routes by buyType to a
 * pay-per-view, VIP or choose screen; otherwise it opens the payment center with the bundle's own
 * ptype.
 */
package com.letv.android.client.pad.activity;

import android.os.Bundle;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.fragment.PaymentCenterFragment;
import com.letv.android.client.pad.fragment.PaymentChooseFragment;
import com.letv.android.client.pad.fragment.PaymentVipFragment;

public class PaymentFrameActivity extends BaseActivity{
 
	/**
	 * Several codes share a value: "1" for DANPIAN and DIANBO_AND_VIP, and "2" for VIP and
	 * NOT_DANPIAN. Each is only meaningful against the field it is compared with.
	 */
	public static final String DIANBO = "0";
	public static final String VIP = "2";
	public static final String NOT_DANPIAN = "2";
	public static final String DANPIAN = "1";
	public static final String DIANBO_AND_VIP = "1";
	
	public boolean isDetail;
	public int price;
	public String commodity;
	public String ptype;
	public long validityTime;
	public AppSetting.Payment_Service service;
	public String buyType;
	public String pid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_frame_page);
		// If the extra is missing, bundle is null and the next line throws. Absent keys read as
		// null, 0 or false.
		Bundle bundle = getIntent().getBundleExtra("paymentBundle");
		commodity = bundle.getString("commodity");
		price = bundle.getInt("price");
		validityTime = bundle.getLong("validityTime");
		service = (AppSetting.Payment_Service) bundle.getSerializable("service");
		isDetail = bundle.getBoolean("isdetail");
		ptype = bundle.getString("ptype");
		pid = bundle.getString("pid");
		buyType = bundle.getString("buytype"); 
		// With isDetail set, buyType "0" opens the center as a single-title purchase, "2" opens
		// the VIP screen, and any other value such as "1" opens the choose screen. A null buyType
		// throws on equals.
		if (isDetail) {
			if (buyType.equals(DIANBO)) {
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentCenterFragment.newInstance(DANPIAN,pid, commodity, price, validityTime, service, isDetail)).commit();
			} else if( buyType.equals(VIP)){
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentVipFragment.newInstance()).commit();
			} else{
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentChooseFragment.newInstance()).commit();
			}
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaymentCenterFragment.newInstance(ptype,pid, commodity, price, validityTime, service, isDetail)).commit();
		}
	}
}
