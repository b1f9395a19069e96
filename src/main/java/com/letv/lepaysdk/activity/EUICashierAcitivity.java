/*
 * Hosts a half-screen cashier inside a FragmentActivity. onCreate turns on StrictMode and inflates
 * the layout named "lepay_cashier_acitivity_half". It then reads lepayinfo and the LePayConfig
 * from the launching intent and takes contextKey from lepayinfo's merchant_no value. Finally it
 * adds an EUIHalfPayFragment that carries those three values as arguments. The back key reports
 * CANCEL through LePay and finishes with RESULT_CANCELED, and onDestroy passes contextKey to
 * LePayManager's destroy.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.fragment.EUIHalfPayFragment;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ResourceUtil;

import java.util.Map;

public class EUICashierAcitivity extends FragmentActivity {

	private String lepayinfo;
	private LePayConfig config;

	/**
	 * Holds the merchant_no value parsed from lepayinfo. It stays null when the intent has no
	 * "lepayinfo" extra, and onDestroy then skips the LePayManager call.
	 */
	private String contextKey;
	private Context context;

	private Fragment mainFragment;// 主框架

	private Fragment otherFragment;


	/**
	 * 结果处理，强行关闭
	 * @param result
	 * @param ePayState
	 * @param arg2
	 */
	private void setResult(int result,ELePayState ePayState,String arg2){
		// The caller reads the state under "ePayStatus" and the message under "content"; finish()
		// right after hands the result back at once.
		Intent data = new Intent();
		data.putExtra("ePayStatus", ePayState);
		data.putExtra("content", arg2);
		setResult(result, data);
		finish();
	}

	/**
	 * 创建fragment
	 * @param fragment 目标fragment
	 * @param isHideMain 是否隐藏当前主体fragment
	 */
	void buildFragment(Fragment fragment, boolean isHideMain) {
		try {
			otherFragment = fragment;
			Bundle args = new Bundle();
			// Fragments read these keys ("lepayinfo", "lepay_config", "lepay_context"), so the
			// fields must already be filled by checkData.
			args.putSerializable("lepayinfo", lepayinfo);
			args.putSerializable("lepay_config", config);
			args.putString("lepay_context", contextKey);
			fragment.setArguments(args);

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// The container id is looked up by name at runtime, so the inflated layout must define
			// an id called "lepay_content".
			transaction.add(ResourceUtil.getIdResource(context, "lepay_content"), fragment);

			if(isHideMain){
				// initFragment passes false, so the main fragment is never hidden while it is
				// itself being added.
				transaction.hide(mainFragment);
			}

			transaction.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	void checkData(){
		if (getIntent().hasExtra("lepayinfo")) {
			lepayinfo = getIntent().getStringExtra("lepayinfo");
			extraLepayInfo();
		}

		if (getIntent().hasExtra("lepay_config")) {
			config = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
		}
	}


	void extraLepayInfo(){
		// lepayinfo is split as URL-style key/value pairs, and only the first entry of the key
		// array is used.
		Map<String,String> mapInfo = NetworkUtils.extractUrlMaps(lepayinfo);
		String[] key = {"merchant_no"};
		contextKey = NetworkUtils.keysToValues(mapInfo, key[0]);
	}

	public void initFragment(){

		mainFragment = new EUIHalfPayFragment();// 默认主程序框架

		buildFragment(mainFragment,false);
	}

	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logD("onActivityResult");

	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LOG.logD("onConfigurationChanged");

	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The thread policy only logs disk and network access on this thread, while the VM policy
		// kills the process on a leaked SQLite object.
		setStrictMode();
		context = this;

		setContentView(ResourceUtil.getLayoutResource(context, "lepay_cashier_acitivity_half"));

		// This must run before initFragment, because buildFragment copies lepayinfo, config and
		// contextKey into the fragment's arguments.
		checkData();

		initFragment();

		LOG.logE("" + toString());

	}

	protected void onDestroy() {

		super.onDestroy();

		if (contextKey != null)
			LePayManager.getInstance().destroy(contextKey);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// LePay is notified first and then setResult finishes the activity; super.onKeyDown
			// still runs afterwards.
			LePay.getInstance(this).finishPay(contextKey,ELePayState.CANCEL,"用户取消");
			setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL, "用户取消");
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog()
				.penaltyDeath().build());
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 保存信息的地方，页面退出时使用。
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
