/*
 * Hosts one fragment full screen in android.R.id.content. startFragment and startFragmentForResult
 * pass only the fragment's class name and arguments, and onCreate recreates it with
 * Fragment.instantiate. An intent without a class name carries Paymodes, TradeInfo and the context
 * key instead, which initFragment wraps into arguments for CNhbzfFragment.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.activity.BaseActivity;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;

public class FragmentContainerActivity extends BaseActivity {
	public static final String TradeinfoTAG = "TradeinfoTAG";
	public static final String PaymodesTAG = "PaymodesTAG";
	public static final String PayTypeTAG = "PayTypeTAG";


	private static final String EXTRA_FRAGMENT_NAME = "EXTRA_FRAGMENT";
	private static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
	private Paymodes paymodes;

	/**
	 * Only the class name and the arguments bundle travel in the intent, so any other state set on
	 * the passed instance is lost, and the fragment needs a public no-argument constructor for
	 * instantiate.
	 */
	public static void startFragment(Activity activity, Fragment fragment) {
		Intent intent = new Intent(activity, FragmentContainerActivity.class);
		Bundle bundle = fragment.getArguments();
		intent.putExtra(EXTRA_FRAGMENT_NAME, fragment.getClass().getName());
		if (bundle != null) {
			intent.putExtra(EXTRA_BUNDLE, bundle);
		}
		activity.startActivity(intent);
	}

	public static void startFragmentForResult(Activity activity, Fragment fragment, int requestCode) {
		Intent intent = new Intent(activity, FragmentContainerActivity.class);
		Bundle bundle = fragment.getArguments();
		intent.putExtra(EXTRA_FRAGMENT_NAME, fragment.getClass().getName());
		if (bundle != null) {
			intent.putExtra(EXTRA_BUNDLE, bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity returning RESULT_OK under any request code closes this one too.
		if (resultCode == RESULT_OK) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the earlier fragment itself, so building a
		// new one is skipped.
		if (savedInstanceState != null) {
			return;
		}
		String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);
		if (fragmentName != null) {
			Fragment fragment = Fragment.instantiate(this, fragmentName, getIntent().getBundleExtra(EXTRA_BUNDLE));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
			return;
		}
		checkData();
		String payType = getIntent().getStringExtra(PayTypeTAG);
		initFragment(payType);
	}

	void checkData() {
		paymodes = (Paymodes) getIntent().getSerializableExtra(PaymodesTAG);
		mTradeInfo = (TradeInfo) getIntent().getSerializableExtra(TradeinfoTAG);
		contextKey = getIntent().getStringExtra("lepay_context");
		// If either extra is missing, the activity is finished.
		if (paymodes == null || mTradeInfo == null) {
			this.finish();
		}
	}

	public void initFragment(String payType) {
		Bundle bundle = new Bundle();
		Fragment fragment = null;
		bundle.putSerializable(TradeinfoTAG, mTradeInfo);
		bundle.putSerializable(PaymodesTAG, paymodes);
		bundle.putString("lepay_context", contextKey);
		// Pay type "4" and every other value, null included, both give CNhbzfFragment.
		if ("4".equalsIgnoreCase(payType)) {
			fragment = new CNhbzfFragment();
		} else {
			fragment = new CNhbzfFragment();
		}
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
