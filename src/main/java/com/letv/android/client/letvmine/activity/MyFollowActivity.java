/*
 * Shows a follow list screen whose fragment is chosen from two intent extras, a leading flag and
 * an integer type. The static launchers write those extras, and onCreate reads them back with
 * defaults of false and 0. initView then hides the pager views and loads one fragment into the
 * content container. Only the leading flag together with type 2 selects the author follow
 * fragment; every other combination uses the type-driven follow fragment and sets the title from
 * the type.
 */
package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.fragment.MyFollowFragment;
import com.letv.android.client.letvmine.fragment.MyUPGCFollowFragment;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * 我的关注页面
 */
public class MyFollowActivity extends WrapActivity {

    /**
     * Read once in onCreate from the "isleading" extra; it only changes the outcome when type is
     * also 2.
     */
    private boolean isLeading;
    /**
     * Read from the "type" extra and 0 when that extra is absent; it selects the title string and
     * is passed to MyFollowFragment.newInstance.
     */
    private int type;
    private TextView titleView;

    /**
     * 显示用户作者关注页面
     */
    private void showUpgcFollowFragment() {
        MyUPGCFollowFragment fragment = new MyUPGCFollowFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment sits in R.id.content, and commit is asynchronous, so
        // the fragment attaches after this method returns.
        transaction.replace(R.id.content, fragment, getClass().getName());
        transaction.commit();
    }

    /**
     * 启动自己的关注
     * @param context 上下文
     * @param isLeading 是否用在leading页面
     */
    public static void start(Context context, boolean isLeading) {
        // No type extra is written, so the activity sees type 0, which takes the else branches:
        // the follow fragment built with type 0 and the my_fans_title string.
        Intent intent = new Intent();
        intent.setClass(context, MyFollowActivity.class);
        intent.putExtra("isleading", isLeading);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, boolean isLeading, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MyFollowActivity.class);
        intent.putExtra("isleading", isLeading);
        // For example, isLeading true with type 2 shows the author follow fragment, while
        // isLeading false with type 2 shows the follow fragment titled with my_follow_star_title.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 绑定页面控件
     */
    private void initView() {
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reported on every creation, before the branch on isLeading and type runs.
        StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.beizengNumberPage, "19", null, "bzh", -1, null);

        if (isLeading && type == 2) {
            // Both branches hide the pager, indicator and nav line and show the content container,
            // so either fragment lands in the same R.id.content slot.
            findViewById(R.id.viewpage).setVisibility(View.GONE);
            findViewById(R.id.detail_indicator).setVisibility(View.GONE);
            findViewById(R.id.nav_line).setVisibility(View.GONE);
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            // This path never calls updateTitle, so the title view keeps whatever text the layout
            // gives it.
            showUpgcFollowFragment();
        } else {
            findViewById(R.id.viewpage).setVisibility(View.GONE);
            findViewById(R.id.detail_indicator).setVisibility(View.GONE);
            findViewById(R.id.nav_line).setVisibility(View.GONE);
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            showFollowFragment();
            updateTitle();
        }
    }

    /**
     * 显示用户关注页面
     */
    private void showFollowFragment() {
        MyFollowFragment fragment = MyFollowFragment.newInstance(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, getClass().getName());
        transaction.commit();
    }

    private void updateTitle() {
        titleView = (TextView) findViewById(R.id.my_title);
        // Any type other than 1 or 2, including the default 0, falls through to the last branch.
        if (type == 1) {
            titleView.setText(mContext.getString(R.string.my_follow_title));
        } else if (type == 2) {
            titleView.setText(mContext.getString(R.string.my_follow_star_title));
        } else {
            titleView.setText(mContext.getString(R.string.my_fans_title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        // Both extras are read before initView because its branch choice and updateTitle depend on
        // these fields.
        isLeading = getIntent().getBooleanExtra("isleading", false);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return getClass().getSimpleName();
    }
}
