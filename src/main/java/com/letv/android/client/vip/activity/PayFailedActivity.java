/*
 * Shows a screen for a payment whose outcome is unknown, with a title, a back arrow and a service
 * phone entry. start opens it for result with request code 17, and onCreate sets result 258 at
 * once, so the caller gets 258 however the screen is closed. The phone entry is hidden when
 * LoginConstant.isHongKong() is true. A click on it opens a VIEW Intent whose number is chosen by
 * LetvUtils.isInHongKong().
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.android.client.vip.R;
import com.letv.core.BaseApplication;
import com.letv.core.constant.LoginConstant;
import com.letv.core.utils.LetvUtils;

/**
 * 支付状态未知界面
 *
 *
 */
public class PayFailedActivity extends WrapActivity implements View.OnClickListener {

    private TextView titleTv;
    private ImageView backIv;
    private TextView phoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_failed);
        initViews();
        // Set before any close path, so both the back arrow and the system back key return 258.
        setResult(258);
    }

    private void initViews() {
        titleTv = (TextView) findViewById(R.id.common_nav_title);
        backIv = (ImageView) findViewById(R.id.common_nav_left);
        phoneTv = (TextView) findViewById(R.id.service_phone);
        titleTv.setText(R.string.pay_failed_title);
        backIv.setOnClickListener(this);
        phoneTv.setOnClickListener(this);
        if (LoginConstant.isHongKong()) {
            phoneTv.setVisibility(View.GONE);
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, PayFailedActivity.class);
        // The caller must be an Activity so that it receives request 17 with result 258.
        context.startActivityForResult(intent, 17);
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_nav_left) {
            finish();
        } else if (v.getId() == R.id.service_phone) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (LetvUtils.isInHongKong()) {
                // The data URI is parsed straight from a string resource, so the resource must
                // hold a URI an app can VIEW.
                intent.setData(Uri.parse(BaseApplication.getInstance().getString(R.string.moreaboutusactivity_num_hk)));
            } else {
                intent.setData(Uri.parse(BaseApplication.getInstance().getString(R.string.moreaboutusactivity_num)));
            }
            // The flag is raised just before leaving the app for the external handler.
            BaseApplication.getInstance().isAllowedJumpout = true;
            startActivity(intent);
        }
    }

}
