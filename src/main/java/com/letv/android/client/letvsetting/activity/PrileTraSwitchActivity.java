/*
 * Shows a page that turns a mode switch on or off, styled by a boolean passed in the launching
 * intent. onCreate binds the views before initData reads the switch_state extra, because initData
 * writes into those views. Turning the switch off opens VerifyPasswordActivity with type 101, and
 * turning it on opens SetPasswordActivity. Both are launched for request 4097, and a RESULT_OK on
 * that code closes this page. While the switch is on, a link to ModifyPasswordActivity is also
 * shown.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;

public class PrileTraSwitchActivity extends LetvBaseActivity implements OnClickListener {


    private ImageView backgroundImage;
    private TextView switchTitle;
    private TextView switchButton;
    private TextView modifyPasswordText;
    /**
     * Set once from the intent in initData and never changed here; it picks both the look of the
     * page and which page the switch button opens.
     */
    private boolean switchOn;
    private TextView bottomTips;

    private void initData() {
        Intent intent = getIntent();
        // A missing extra counts as off, so the page then offers to turn the mode on.
        switchOn = intent.getBooleanExtra("switch_state", false);
        if (switchOn) {
            backgroundImage.setBackground(getResources().getDrawable(R.drawable.young_mode_open_back));
            switchTitle.setText(getResources().getString(R.string.young_mode_switch_close_title));
            switchButton.setText(getResources().getString(R.string.young_mode_switch_close));
            modifyPasswordText.setVisibility(View.VISIBLE);
            bottomTips.setVisibility(View.GONE);
        } else {
            backgroundImage.setBackground(getResources().getDrawable(R.drawable.young_mode_close_back));
            switchTitle.setText(getResources().getString(R.string.young_mode_switch_open_title));
            switchButton.setText(getResources().getString(R.string.young_mode_switch_open));
            modifyPasswordText.setVisibility(View.GONE);
            bottomTips.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(this);

        backgroundImage = (ImageView) findViewById(R.id.top_background_img);
        switchTitle = (TextView) findViewById(R.id.switch_title_textview);
        switchButton = (TextView) findViewById(R.id.young_mode_switch_bt);
        modifyPasswordText = (TextView) findViewById(R.id.modifypassword_textview);
        bottomTips = (TextView) findViewById(R.id.bottom_tips_textview);

        switchButton.setOnClickListener(this);
        modifyPasswordText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the request code that VerifyPasswordActivity.start uses, and that
        // SetPasswordActivity.start uses when not called from the modify page. A successful verify
        // or set therefore closes this page, while any other result leaves it open.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.young_mode_switch_bt) {//开，关 青少年模式
            if (switchOn) {
                // Type 101 makes the verify page show its input-password title with a working back
                // button.
                VerifyPasswordActivity.start(getActivity(), 101);
            } else {
                // Passing false means the call is not from the modify page, so SetPasswordActivity
                // is started for a result on 4097.
                SetPasswordActivity.start(getActivity(), false);

            }

        } else if (i == R.id.modifypassword_textview) {
            // Started without asking for a result, so this page stays open after a password
            // change.
            Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
            mContext.startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_mode_switch_page);

        // Views must be found first because initData dereferences them.
        initViews();
        initData();
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return PrileTraSwitchActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

}
