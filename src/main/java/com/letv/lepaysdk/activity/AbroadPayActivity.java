/*
 * Hosts the overseas payment screen. It reads order, channel, config and URL data from its launch
 * Intent, sets the action bar title, and shows AbroadPayFragment when a network connection is up.
 * Results are reported through callSDKSucc or callFail, which dismiss the progress dialog, set a
 * result code and finish. The result codes are 16 for success with a "price" extra, 17 for
 * failure, and 20 for back in loop mode.
 */
package com.letv.lepaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.fragment.AbroadPayFragment;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.MProgressDialog;

public class AbroadPayActivity extends BaseActivity {
    public static final String TAG_CHANNEL = "TAG_CHANNEL";
    public static final String TAG_DATA = "TAG_DATA";
    public static final String TAG_CONFIG = "TAG_CONFIG";
    public static final String TAG_POSTURL = "TAG_POSTURL";
    public static final String TAG_LANG = "TAG_LANG";
    public static final String TAG_LOOP = "TAG_LOOP";
    public static final String PARAME_SECCODE = "PARAME_SECCODE";
    public static final String PARAME_EMAIL = "PARAME_EMAIL";
    private static final Long LOOP_SHORT = 6000L;
    private static final Long LOOP_LONG = 60000L;
    private static final int MESSAGE_LOOP = 199;
    private LePayActionBar mActionBar;
    private Long LOOP_TIME = LOOP_SHORT;
    private Channel channel;
    private int mLoopCount = 100;
    private boolean isStop = false;
    private OrderInfo orderInfo;
    private String postUrl;
    /**
     * These fields shadow BaseActivity's config and contextKey, and checkData fills only these. So
     * config here stays null when TAG_CONFIG is absent, even though BaseActivity puts a default on
     * its own field.
     */
    private LePayConfig config;
    private String contextKey;
    private String data;
    private String title;
    private boolean isLoop;
    /**
     * Set by the first callSDKSucc call, so a repeated success report cannot set the result or
     * finish twice.
     */
    private boolean isCalled = false;

    private String secCode;
    private String paypalEmail;

    /**
     * Each extra is read only if it is present, so the fields keep their defaults otherwise. This
     * must run before initView, which reads title, config, channel and postUrl.
     */
    private void checkData() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.hasExtra("titleTAG")) {
            title = intent.getStringExtra("titleTAG");
        }

        if (intent.hasExtra(PARAME_SECCODE)) {
            secCode = intent.getStringExtra(PARAME_SECCODE);
        }

        if (intent.hasExtra(PARAME_EMAIL)) {
            paypalEmail = intent.getStringExtra(PARAME_EMAIL);
        }

        // order info
        if (intent.hasExtra(TAG_DATA)) {
            data = intent.getStringExtra(TAG_DATA);
            String[] path = new String[]{"orderInfo"};
            // The order JSON is the string found under the "orderInfo" key of the TAG_DATA
            // payload, which is then parsed into OrderInfo.
            orderInfo = OrderInfo.fromJson(JsonUtils.getData(data, String.class, path));
        }

        if (intent.hasExtra(TAG_CONFIG)) {
            config = (LePayConfig) intent.getSerializableExtra(TAG_CONFIG);
        }

        if (intent.hasExtra(TAG_CHANNEL)) {
            channel = (Channel) intent.getSerializableExtra(TAG_CHANNEL);
        }

        if (intent.hasExtra(TAG_POSTURL)) {
            postUrl = intent.getStringExtra(TAG_POSTURL);
        }

        if (intent.hasExtra(TAG_LOOP)) {
            isLoop = intent.getBooleanExtra(TAG_LOOP, false);
        }
        if (intent.hasExtra("lepay_context")) {
            contextKey = intent.getStringExtra("lepay_context");
        }
    }

    private void initView() {
        mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(AbroadPayActivity.this, "lepay_actionbar"));
        mActionBar.setRightButtonVisable(View.GONE);
        // A non-empty custom title from the config takes precedence over the "titleTAG" extra.
        if (config != null && !TextUtils.isEmpty(config.lepaymentCenterTitle)) {
            mActionBar.setTitle(config.lepaymentCenterTitle);
        } else {
            mActionBar.setTitle(title);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Without a connection no fragment is placed, but the empty transaction is still
        // committed.
        if (isNetworkOk()) {
            int id = ResourceUtil.getIdResource(AbroadPayActivity.this, "frame_container");
            Fragment AbroadFragment = AbroadPayFragment.getInstance(channel, postUrl);
            // Uses replace rather than add, so calling refresh again swaps in a fresh fragment
            // instead of stacking a second one.
            transaction.replace(id, AbroadFragment);
        }
        transaction.commit();
    }

    public void callFail() {
        // The dialog is dismissed before finish, because showDialog does nothing once the activity
        // is finishing.
        showDialog(false);
        setResult(17);
        finish();
    }

    public void callSDKSucc(String price) {
        if(isCalled){
            return;
        }
        isCalled = true;
        showDialog(false);
        Intent intent = new Intent();
        intent.putExtra("price", price);
        setResult(16, intent);
        finish();
    }

    /**
     * Treats the network as up only when an active network exists and is both available and
     * connected. Any exception while checking gives false.
     */
    public boolean isNetworkOk() {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()
                    && mNetworkInfo.isConnected()) {
                isAvailable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAvailable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Result 20 is set only for launches that set TAG_LOOP to true.
        if (isLoop) {
            setResult(20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so BaseActivity sets up the shared managers before this
        // screen's views are built. setListeners comes after initView because it needs mActionBar.
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResource(AbroadPayActivity.this, "lepay_abroad_pay_activity"));
        checkData();
        initView();
        setListeners();

    }

    public void showDialog(boolean isShow) {
        if (isFinishing()) {
            return;
        }
        if (isShow) {
            MProgressDialog.showProgressDialog(this);
        } else {
            MProgressDialog.dismissProgressDialog();
        }
    }

    private void setListeners() {
        mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public void refresh() {
        initView();

    }
}
