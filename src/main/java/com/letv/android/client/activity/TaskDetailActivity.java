/*
 * Shows the detail of one of three point tasks, chosen by the flag extra, with a summary built
 * from the my_points extra and a button that brings MainActivity forward. onCreate must run
 * initViews before initView and setupListeners, because both use the views it looks up.
 */
package com.letv.android.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.PimBaseActivity;
import com.letv.android.client.pad.R;

public class TaskDetailActivity extends PimBaseActivity {

    private TextView detailText;
    private TextView titleText;
    private TextView summaryText;
    private TextView extraText;
    private Button homeButton;
    private int flag = 0;
    private int points = 0;

    private void initView() {
        Intent intent = getIntent();
        String mSummary = "";
        points = intent.getIntExtra("my_points", 0);
        // Zero points selects the plain summary2 text; otherwise summary1 is formatted with the
        // count, so my_points 12 puts 12 into that string.
        if (0 == points) {
            mSummary = getString(R.string.summary2);
        } else {
            mSummary = String.format(getString(R.string.summary1), points);
        }
        // A missing flag falls back to R.id.leVideo, and any value other than 0, 1 or 2 matches no
        // case, so the four text views keep whatever the layout set.
        flag = intent.getIntExtra("flag", R.id.leVideo);
        switch (flag) {
        // Tasks 0 and 2 show +5 and task 1 shows +1, and the titles for tasks 0 and 2 come from
        // the lepaysdk resources.
        case 0:
            detailText.setText(R.string.task_detail1);
            summaryText.setText(mSummary);
            titleText.setText(getString(com.letv.lepaysdk.R.string.open_letv_phone));
            extraText.setText("+5");
            break;
        case 1:
            detailText.setText(R.string.task_detail2);
            summaryText.setText(mSummary);
            titleText.setText(getString(R.string.watch_video));
            extraText.setText("+1");
            break;
        case 2:
            detailText.setText(R.string.task_detail3);
            summaryText.setText(mSummary);
            titleText.setText(getString(com.letv.lepaysdk.R.string.share_video));
            extraText.setText("+5");
            break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        detailText = (TextView) findViewById(R.id.task_detail);
        titleText = (TextView) findViewById(R.id.task_title);
        summaryText = (TextView) findViewById(R.id.task_summary);
        extraText = (TextView) findViewById(R.id._task_summary);
        homeButton = (Button) findViewById(R.id.backHome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initView();
        setupListeners();
        setTitle(R.string.task_detail);
    }

    private void setupListeners() {
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, MainActivity.class);

                // SINGLE_TOP reuses MainActivity only if it is already at the top of the task, and
                // this activity is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return TaskDetailActivity.class.getName();
    }

    @Override
    public int getPageType() {
        return R.layout.task_detail;
    }
}
