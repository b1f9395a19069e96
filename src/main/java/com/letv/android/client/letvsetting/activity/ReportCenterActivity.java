/*
 * Lists report channels and sends each tap to one of three actions: a web page in the in-app web
 * view, a dialog showing contact text, or ReportDetailsActivity for a report form. onCreate makes
 * this activity the listener of every row, and onClick dispatches on the view id. No state is kept
 * between taps; each tap builds a new dialog or intent.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.letvsetting.R;

import app.logout.dialog.ReportDialog;

/**
 * 举报中心
 */
public class ReportCenterActivity extends LetvBaseActivity implements OnClickListener {

    /**
     * Uses a plain startActivity, so the caller gets no result back.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ReportCenterActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Every id bound here has a matching branch in onClick. An id missing from the layout would
     * make findViewById return null, and the setOnClickListener call would then throw.
     */
    private void bindClickListeners() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.internet_report_center).setOnClickListener(this);
        findViewById(R.id.jubao_email).setOnClickListener(this);
        findViewById(R.id.jubao_phone).setOnClickListener(this);
        findViewById(R.id.shouhu_phone).setOnClickListener(this);
        findViewById(R.id.shouhu_email).setOnClickListener(this);
        findViewById(R.id.wangbao_report).setOnClickListener(this);
        findViewById(R.id.algorithm_recommend).setOnClickListener(this);
        findViewById(R.id.ethnic_religious_affairs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.internet_report_center) {
            // The second argument is the page title, taken from the row's string resource.
            new LetvWebViewActivityConfig(mContext).launch("https://www.12377.cn/",
                        getResources().getString(R.string.report_center_item_internet_center));

        } else if (id == R.id.jubao_email) {
            // Each dialog gets a title string and the text to show; the email and phone rows
            // differ only in those two values.
            ReportDialog dialog = new ReportDialog(mContext, getResources().getString(R.string.report_center_item_jubao_email), "report@company.example");
            dialog.show();

        } else if (id == R.id.jubao_phone) {
            ReportDialog dialog = new ReportDialog(mContext, getResources().getString(R.string.report_center_item_jubao_phone), "000-00000000");
            dialog.show();

        } else if (id == R.id.shouhu_phone) {
            ReportDialog dialog = new ReportDialog(mContext, getResources().getString(R.string.report_center_item_shouhu_phone), "000-00000000");
            dialog.show();

        } else if (id == R.id.shouhu_email) {
            ReportDialog dialog = new ReportDialog(mContext, getResources().getString(R.string.report_center_item_shouhu_email), "report@company.example");
            dialog.show();

        } else if (id == R.id.wangbao_report) {
            // The string id becomes the report_typeid extra and the title becomes the report_type
            // extra, so each row's id decides which report type ReportDetailsActivity submits.
            ReportDetailsActivity.start(mContext, "11", getResources().getString(R.string.report_center_item_wangbao));

        } else if (id == R.id.algorithm_recommend) {
            ReportDetailsActivity.start(mContext, "12", getResources().getString(R.string.report_center_item_algorithm_recommend));

        } else if (id == R.id.ethnic_religious_affairs) {
            ReportDetailsActivity.start(mContext, "13", getResources().getString(R.string.report_center_item_ethnic_religious_affairs));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_center_activity);
        // Must come after setContentView, since the listeners are bound to views from that layout.
        bindClickListeners();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return ReportCenterActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }


}
