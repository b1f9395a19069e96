/*
 * Shows a screen of live "all played" channels, opened through two static helpers that put a title
 * and an optional page index into the Intent. onCreate runs init first, which reads those extras,
 * sets the nav title and back button and looks up the views, and then initView, which needs those
 * views. In Hong Kong a single LiveAllPlayedFragment with name "all" fills the hk container, and
 * the cn layout is emptied and hidden. Elsewhere a ViewPager with nine category tabs from
 * buildTabList is linked to a TabLayout and opened at the page ChannelIconMapper maps from the
 * passed index.
 */
package com.letv.android.client.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LiveAllPlayedFragmentAdapter;
import com.letv.android.client.live.fragment.LiveAllPlayedFragment;
import com.letv.core.bean.LiveBookTabBean;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ChannelIconMapper;

public class LiveAllPlayedActivity extends LetvBaseActivity {
    private RelativeLayout hkLayout;
    private LinearLayout cnLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Static keys shared by both start helpers and by init, so an extra written under one name is
     * read under the same name.
     */
    private static String titleKey = "key_title", pageIndexKey = "page_index";
    private String title;
    private int pageIndex = -1;// 传下来的 index
    private int channelIndex = -1;// 传下来的 index 和 频道列表 比较，最终显示的 index

    private LiveAllPlayedFragmentAdapter pagerAdapter;
    private LiveAllPlayedFragment hkFragment;

    /**
     * No page index is put in the Intent, so init reads the default -1 and the pager later opens
     * on the first tab.
     */
    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, LiveAllPlayedActivity.class);
        intent.putExtra(titleKey, title);
        context.startActivity(intent);
    }

    public static void startWithTitleAndIndex(Context context, String title, int index) {
        Intent intent = new Intent(context, LiveAllPlayedActivity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(pageIndexKey, index);
        context.startActivity(intent);
    }

    private void init() {
        setContentView(R.layout.activity_live_allplayed);

        TextView navTitle = (TextView) findViewById(R.id.common_nav_title);
        // A null or empty title falls back to the built-in string resource below.
        title = getIntent().getStringExtra(titleKey);
        pageIndex = getIntent().getIntExtra(pageIndexKey, -1);
        if (!TextUtils.isEmpty(title)) {
            navTitle.setText(title);
        } else {
            navTitle.setText(R.string.live_channel_allplayed);
        }

        ImageView navLeft = (ImageView) findViewById(R.id.common_nav_left);
        navLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hkLayout = (RelativeLayout) findViewById(R.id.live_allplayed_hk_layout);
        cnLayout = (LinearLayout) findViewById(R.id.live_allplayed_cn_layout);
        tabLayout = (TabLayout) findViewById(R.id.live_allplayed_cn_tablayout);
        viewPager = (ViewPager) findViewById(R.id.live_allplayed_cn_viewpager);
    }

    private void initView() {
        // Hong Kong shows a single fragment; elsewhere a tabbed pager of channels
        if (LetvUtils.isInHongKong()) {
            hkLayout.setVisibility(View.VISIBLE);
            cnLayout.removeAllViewsInLayout();
            cnLayout.setVisibility(View.GONE);

            // Keeps a second call from creating and adding another fragment once one is held.
            if (hkFragment != null) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            hkFragment = new LiveAllPlayedFragment();
            Bundle args = new Bundle();
            // The name "all" matches the key of the first tab in buildTabList.
            args.putString("name", "all");
            hkFragment.setArguments(args);
            if (getSupportFragmentManager().findFragmentByTag("LiveAllPlayedFragment") != hkFragment) {
                ft.replace(R.id.live_allplayed_hk_layout, hkFragment, "LiveAllPlayedFragment");
                ft.commit();
            }
        } else {
            hkLayout.setVisibility(View.GONE);
            cnLayout.setVisibility(View.VISIBLE);

            // Built on each pass through this branch; the adapter pages and the manually added
            // tabs both come from the same list, so tab positions and page positions line up.
            pagerAdapter = new LiveAllPlayedFragmentAdapter(getSupportFragmentManager(), mContext);
            viewPager.setAdapter(pagerAdapter);
            List<LiveBookTabBean> list = buildTabList();
            pagerAdapter.addTabs(list);
            tabLayout.removeAllTabs();
            for (LiveBookTabBean b : list) {
                tabLayout.addTab(tabLayout.newTab().setText(b.name));
            }
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);

            // Any result of zero or below, for example when pageIndex stayed -1, selects page 0; a
            // positive result such as 3 opens the fourth tab, "game".
            channelIndex = ChannelIconMapper.getPageIndex(getActivity(), pageIndex);
            if (channelIndex > 0) {
                viewPager.setCurrentItem(channelIndex);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
    }

    /**
     * Order here fixes page positions: index 0 is "all" and index 8 is "other". The double-brace
     * form is an anonymous ArrayList subclass whose initializer uses mContext, so the activity
     * must already be created; the serialVersionUID exists because ArrayList is Serializable.
     */
    private List<LiveBookTabBean> buildTabList() {
        return new ArrayList<LiveBookTabBean>() {
            private static final long serialVersionUID = 1L;

            {
                add(new LiveBookTabBean(mContext.getString(R.string.channel_filter_all), "all"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_sports), "sports"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_music), "music"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_ent), "entertainment"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_game), "game"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_brand), "brand"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_info), "information"));
                add(new LiveBookTabBean(mContext.getString(R.string.live_channel_finance), "finance"));
                add(new LiveBookTabBean(mContext.getResources().getString(R.string.live_channel_other), "other"));
            }
        };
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

    @Override
    protected void onResume() {
        super.onResume();
    }
}
