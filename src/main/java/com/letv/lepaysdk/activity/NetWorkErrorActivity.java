/*
 * Shows a network-error screen, reading the trade info and an error message from the launching
 * intent. onCreate calls onBackPressed when no LePayTradeInfo arrived, then inflates the layout
 * and looks up the image and text views by name through ResourceUtil.
 */
package com.letv.lepaysdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.model.LePayTradeInfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.utils.ResourceUtil;

public class NetWorkErrorActivity extends BaseActivity
{
	private String errorMSG;
	private LePayTradeInfo lepayTradeInfo;
	private ImageView img_neterror;
	private TextView tv_content,tv_refresh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hasExtra guards the read, so a missing extra leaves lepayTradeInfo null.
		if (getIntent().hasExtra("lepay_tradeinfo_param")) {
			lepayTradeInfo = (LePayTradeInfo) getIntent().getSerializableExtra("lepay_tradeinfo_param");
		}
		if(lepayTradeInfo == null)
		{
			onBackPressed();
		}
		// Read under the key Result.ResultConstant.errormsg; null when the extra is absent.
		errorMSG=getIntent().getStringExtra(Result.ResultConstant.errormsg);
		setContentView(ResourceUtil.getLayoutResource(this, "lepay_networkerror"));
		img_neterror=(ImageView)findViewById(ResourceUtil.getIdResource(this, "img_neterror"));
		tv_content=(TextView)findViewById(ResourceUtil.getIdResource(this, "tv_content"));
		tv_refresh=(TextView)findViewById(ResourceUtil.getIdResource(this, "tv_refresh"));
		tv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
			}
		});
	}
}
