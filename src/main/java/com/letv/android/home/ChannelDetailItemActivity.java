package com.letv.android.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.ChannelDetailItemActivityConfig;
import com.letv.android.home.fragment.ChannelDetailItemFragment;
import com.letv.android.home.fragment.HomeFragment;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.utils.LetvBaseObservable;

import java.util.ArrayList;

/**
 * The page of a channel's navigation item (ChannelDetailItemActivityConfig: the channel, the item,
 * a title, whether it is the channel's filter list and the filters chosen before): its title over
 * the item's channel page, or over the channel's albums with their filters (ChannelFilterPresenter). The focus pagers of the page hear the page's
 * resume, pause and stop through channelDetailObservable.
 */
public class ChannelDetailItemActivity extends LetvBaseActivity {

    public static LetvBaseObservable channelDetailObservable = new LetvBaseObservable();

    /** The navigation item shown. */
    public ChannelNavigation pageInfo;
    private ChannelListBean.Channel channel;
    private ChannelDetailItemFragment detailItemFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail_item);
        Bundle extras = getIntent().getExtras();
        String title = null;
        boolean isFilter = false;
        ArrayList<SiftKVP> siftKVPs = null;
        if (extras != null) {
            channel = (ChannelListBean.Channel) extras.getSerializable(ChannelDetailItemActivityConfig.CHANNEL);
            pageInfo = (ChannelNavigation) extras.getSerializable(ChannelDetailItemActivityConfig.NAVIGATION);
            title = extras.getString(ChannelDetailItemActivityConfig.TITLE);
            isFilter = extras.getBoolean(ChannelDetailItemActivityConfig.IS_FILTER);
            siftKVPs = (ArrayList<SiftKVP>) extras.getSerializable(ChannelDetailItemActivityConfig.SIFT_KYPS);
        }
        if (channel == null) {
            finish();
            return;
        }
        // The given title first, else the item's name, else the channel's.
        if (TextUtils.isEmpty(title)) {
            title = pageInfo != null && !TextUtils.isEmpty(pageInfo.nameCn) ? pageInfo.nameCn : channel.name;
        }
        ((TextView) findViewById(R.id.title_channel_name)).setText(title);
        findViewById(R.id.common_nav_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailItemFragment = ChannelDetailItemFragment.create(channel, pageInfo, isFilter, siftKVPs);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.channel_detail_item_content, detailItemFragment, ChannelDetailItemFragment.class.getName())
                .commit();
    }

    public ChannelDetailItemFragment getDetailItemFragment() {
        return detailItemFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        channelDetailObservable.notifyObservers(new HomeFragment.ResumeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        channelDetailObservable.notifyObservers(new HomeFragment.PauseEvent());
    }

    @Override
    protected void onStop() {
        super.onStop();
        channelDetailObservable.notifyObservers(new HomeFragment.StopEvent());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return ChannelDetailItemActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[]{ChannelDetailItemFragment.class.getName()};
    }
}
