package com.letv.android.client.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LiveBookFragmentAdapter;
import com.letv.core.bean.LiveBookTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The programmes to book, one page (LiveBookFragment) a channel type under tabs, as the all-played
 * screen shows its programmes. Opened with a title, and a tab index when the caller has one.
 */
public class LiveBookActivity extends LetvBaseActivity {
    private static final String titleKey = "key_title", pageIndexKey = "page_index";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LiveBookFragmentAdapter pagerAdapter;

    public static void launch(Context context, String title) {
        startWithTitle(context, title);
    }

    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, LiveBookActivity.class);
        intent.putExtra(titleKey, title);
        context.startActivity(intent);
    }

    public static void startWithTitleAndIndex(Context context, String title, int index) {
        Intent intent = new Intent(context, LiveBookActivity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(pageIndexKey, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_book);

        TextView navTitle = (TextView) findViewById(R.id.common_nav_title);
        String title = getIntent().getStringExtra(titleKey);
        if (!TextUtils.isEmpty(title)) {
            navTitle.setText(title);
        } else {
            navTitle.setText(R.string.live_book_title);
        }
        ImageView navLeft = (ImageView) findViewById(R.id.common_nav_left);
        navLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.live_book_tablayout);
        viewPager = (ViewPager) findViewById(R.id.live_book_viewpager);
        pagerAdapter = new LiveBookFragmentAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.addTabs(buildTabList());
        tabLayout.setupWithViewPager(viewPager);
        int pageIndex = getIntent().getIntExtra(pageIndexKey, -1);
        viewPager.setCurrentItem(pageIndex > 0 && pageIndex < pagerAdapter.getCount() ? pageIndex : 0);
    }

    /** The channel types whose programmes can be booked, "all" first. */
    private List<LiveBookTabBean> buildTabList() {
        List<LiveBookTabBean> list = new ArrayList<LiveBookTabBean>();
        list.add(new LiveBookTabBean(getString(R.string.live_book_tab_all), "all"));
        list.add(new LiveBookTabBean(getString(R.string.live_book_tab_sports), "sports"));
        list.add(new LiveBookTabBean(getString(R.string.live_book_tab_music), "music"));
        list.add(new LiveBookTabBean(getString(R.string.live_book_tab_ent), "entertainment"));
        list.add(new LiveBookTabBean(getString(R.string.live_book_tab_other), "other"));
        return list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return getClass().getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
