/*
 * When the isliteplay extra is true or absent, the screen toasts the int vid extra (0 if missing)
 * and finishes at once; otherwise it stays open on the activity_test_plugin layout.
 */
package com.letv.android.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.client.pad.R;
import com.letv.core.utils.ToastUtils;

public class TestPluginActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_plugin);
		Intent intent = getIntent();
		if(intent == null){
			return;
		}else{
			boolean isliteplay = intent.getBooleanExtra("isliteplay", true);
			if(isliteplay){
				int vid = intent.getIntExtra("vid", 0);
				ToastUtils.notifyShort(this, "vid:" + vid);
				this.finish();
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
