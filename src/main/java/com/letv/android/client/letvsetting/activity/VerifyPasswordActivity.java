/*
 * Hosts a password fragment for verifying a password, with the title and back behavior chosen by
 * an integer page type from the intent. start always launches for request 4097, so callers receive
 * the result on that code. initViews binds the title and back button. initData then reads the
 * type, builds the fragment with it, and adjusts the header, and onResume shows the fragment.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.fragment.AboutPasswordFragment;

/**
 * 验证密码页面
 *
 */
public class VerifyPasswordActivity extends LetvBaseActivity {

    private TextView titleView;
    private View backButton;
    private AboutPasswordFragment passwordFragment;
    /**
     * Holds -1 when the extra is missing. Types 102 and 103 also block the hardware back key in
     * onKeyDown.
     */
    private int verifyType;

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        verifyType = intent.getIntExtra("verify_type", -1);
        // 1004 is passed to the fragment unchanged, together with the type.
        passwordFragment = new AboutPasswordFragment(1004, verifyType);
        // 101 shows the input title with a working back button. 102 and 103 show the set title and
        // hide the back button while keeping its space. Any other value leaves the layout
        // defaults.
        switch (verifyType) {
            case 101:
                titleView.setText(getResources().getString(R.string.young_mode_input_password));
                backButton.setVisibility(View.VISIBLE);
                break;
            case 102:
            case 103:
                titleView.setText(getResources().getString(R.string.young_mode_set_password));
                backButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * 获取view
     */
    private void initViews() {

        titleView = (TextView) findViewById(R.id.title);
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 启动Activity
     */
    public static void start(Activity activity, int pageType) {
        Intent intent = new Intent(activity, VerifyPasswordActivity.class);
        intent.putExtra("verify_type", pageType);
        activity.startActivityForResult(intent, 4097);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);

        // initViews must run before initData, which writes into titleView and backButton.
        initViews();
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the page cannot be dismissed with it for types
        // 102 and 103. Other keys, and other types, fall through to the default handling.
        if(verifyType == 102 || verifyType == 103){
            //禁掉返回按键
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragmentIfNeeded(passwordFragment);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return VerifyPasswordActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
