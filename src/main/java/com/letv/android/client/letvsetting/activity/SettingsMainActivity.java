/*
 * Hosts the settings fragment under a back button. The fragment is created once in the constructor
 * and shown on each resume. onCreate forces portrait orientation on every API level except 26,
 * then sets the layout and wires the back button. getAllFragmentTags returns the settings tag set
 * for the base activity.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.fragment.SettingsFragment;
import com.letv.core.constant.FragmentConstant;
import com.letv.core.utils.UIsUtils;

public class SettingsMainActivity extends LetvBaseActivity implements OnClickListener {

    private SettingsFragment settingsFragment;
    private ImageView backButton;

    /**
     * The fragment is built before onCreate, so it already exists when onResume shows it.
     */
    public SettingsMainActivity() {
        settingsFragment = new SettingsFragment();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 26 is excluded from the portrait lock. On every other level the screen is fixed to
        // portrait before the layout is inflated.
        if (Build.VERSION.SDK_INT != 26) {
            UIsUtils.setScreenPortrait(getActivity());
        }
        setContentView(R.layout.settings_main_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragmentIfNeeded(settingsFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return SettingsMainActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return FragmentConstant.TAG_SETTINGS;
    }
}
