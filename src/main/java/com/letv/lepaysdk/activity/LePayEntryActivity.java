/*
 * Entry activity that takes the pay string and a locale from its extras, builds a multi-task
 * LePayConfig with the timer and success page turned off, and starts the matching cashier for a
 * result. The pay button starts this, and it is clicked automatically on first creation. The
 * cashier's content and status are passed on to this activity's caller, and then it finishes.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.util.Map;

public class LePayEntryActivity extends Activity {
	private String lepayinfo = null;
	/**
	 * Falls back to "cn" when the extra is missing or null.
	 */
	private String locate = "cn";

	/**
	 * 获取外部数据
	 */
	public void getExternExtra() {
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				lepayinfo = bundle.getString("lepayinfo");
				locate = bundle.getString("locate", locate);
			}
		}

	}

	/**
	 * 处理传入的数据，判断语言，拼接支付集合
	 */
	public void handleExterninfo() {
		// Does nothing without a pay string. The locale is matched case-insensitively: "cn" goes
		// to the domestic cashier, and "hk" or "us" set that country. Anything else, for example
		// "jp", gets HK, and all non-CN locales open HKCashierAcitivity.
		if (null != lepayinfo) {
			LePayConfig tConfig = new LePayConfig();

			tConfig.hasShowTimer = false; //不显示定时器
			tConfig.hasShowPaySuccess = false;//不显示支付成功页面
			tConfig.hasMultiTask = true;//支持多任务
			// 语言地区
			if (String.valueOf(ELePayCountry.CN).equals(locate.toUpperCase())) {
				tConfig.eLePayCountry = ELePayCountry.CN;
				startCnPay(lepayinfo, tConfig);
			} else {
				if (String.valueOf(ELePayCountry.HK).equals(locate.toUpperCase())) {
					tConfig.eLePayCountry = ELePayCountry.HK;
				} else {
					if (String.valueOf(ELePayCountry.US).equals(locate.toUpperCase())) {
						tConfig.eLePayCountry = ELePayCountry.US;
					} else {
						tConfig.eLePayCountry = ELePayCountry.HK;
					}
				}
				startHwPay(lepayinfo, tConfig);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The status enum is passed on as its string name. The activity finishes whatever came
		// back, including other result codes.
		if ((resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
			Bundle extra = data.getExtras();
			if (extra != null) {
				String content = extra.getString("content");
				ELePayState state = (ELePayState) extra.get("ePayStatus");
				Intent intent = new Intent();
				intent.putExtra("content", content);
				intent.putExtra("ePayStatus", state.toString());
				setResult(resultCode, intent);
			}
		}
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lepay_entry_activity);
		getExternExtra();
		findViewById(R.id.lepay_btn_pay).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleExterninfo();
			}
		});
		// 仅首次创建时自动触发支付
		if (savedInstanceState == null) {
			// Only on first creation, so recreating the activity does not start a second payment.
			findViewById(R.id.lepay_btn_pay).performClick();
		}
	}

	/**
	 * Returns an integer under "pay_return_result" as RESULT_OK and finishes.
	 */
	public void setReturnResult(int lepayReturnResult) {
		Intent curIntent = new Intent();
		curIntent.putExtra("pay_return_result", lepayReturnResult);
		setResult(Activity.RESULT_OK, curIntent);
		finish();
	}

	/**
	 * 启动国内支付
	 * 
	 * @param payInfo
	 *            支付参数
	 */
	public void startCnPay(String payInfo, LePayConfig config) {
		final Map<String, String> params = NetworkUtils.extractUrlMaps(payInfo);
		String merchant_no = NetworkUtils.keysToValues(params, "merchant_no");
		Intent intent = new Intent(this, CashierAcitivity.class);
		intent.putExtra("lepayinfo", payInfo);
		intent.putExtra("lepay_config", config);
		// The merchant number serves as the domestic context key.
		intent.putExtra("lepay_context", merchant_no);
		this.startActivityForResult(intent, 4);
	}

	/**
	 * 启动港台支付
	 * 
	 * @param payInfo
	 *            支付数据
	 * @param config
	 */
	public void startHwPay(String payInfo, LePayConfig config) {
		Intent tIntent = new Intent(this, HKCashierAcitivity.class);
		tIntent.putExtra("lepayinfo", payInfo);
		tIntent.putExtra("lepay_config", config);
		// Here the whole pay string is the context key. The request code is not checked in
		// onActivityResult.
		tIntent.putExtra("lepay_context", payInfo);
		startActivityForResult(tIntent, 12);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
