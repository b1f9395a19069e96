/*
 * Exit-confirmation dialog that the user cannot cancel. One button hands off to
 * HomePopupManager.exitApp and the other only closes the dialog. The constructor applies the
 * custom style, inflates the layout and wires both buttons. Unless a stored preference flag is
 * set, it also asks the message bus for an ad banner and places it in the ad container.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.syrenex.AdBanner;
import app.home.HomePopupManager;

import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.datastatistics.constant.PageIdConstant;

public class ExitRetainDialog extends Dialog {

    private Context           context;
    private HomePopupManager   exitListener;
    private RelativeLayout    adContainer;

    public ExitRetainDialog(Context context, HomePopupManager exitListener) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        this.exitListener = exitListener;
        // initDialog runs after super and the fields are assigned, because the click handlers and
        // the ad request read context and exitListener.
        initDialog();
    }

    private void initViews() {
        adContainer = (RelativeLayout) findViewById(R.id.exit_retain_dialog_ad_layout);
        findViewById(R.id.exit_retain_dialog_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null exitListener, the left button does nothing.
                if (exitListener != null) {
                    exitListener.exitApp();
                }
            }
        });
        findViewById(R.id.exit_retain_dialog_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * adUrl is the exit ad position id read from preferences and is handed to the banner once its
     * view is fetched. If the dispatch returns no response or no banner, the ad area stays empty.
     */
    private void addAdView(String adUrl) {
        Bundle params = new Bundle();
        params.putString("statistic_pageid", PageIdConstant.index);
        params.putString("statistic_fl", "15");
        params.putInt("statistic_wz", 2);

        // 3400: request an ad banner view
        LeMessage msg = new LeMessage(3400, params);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context, msg);
        if (null != response) {
            AdBanner adBanner = (AdBanner) response.getData();
            if (null != adBanner) {
                View adView = adBanner.getAdView();
                adBanner.setAdUrl(adUrl);
                adContainer.addView(adView);
            }
        }
    }

    public void initDialog() {
        this.setCancelable(false);
        // The content view must be set before initViews, since findViewById only finds views after
        // the layout is inflated.
        this.setContentView(R.layout.exitapp_retain_dialog_layout);

        initViews();

        if(!PreferencesManager.getInstance().getPrileTraEnable()) { //青少年模式下要强制屏蔽AD
            addAdView(PreferencesManager.getInstance().getExitAppAdPosid());
        }


    }
}
