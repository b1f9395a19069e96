/*
 * Packs everything the channel detail page needs into one Bundle. The channel, its sub-navigation
 * tab and the sift filter list go in as Serializable values, plus a title and a filter-page flag.
 * The public key constants give sender and reader one set of names.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.messagebus.config.LeIntentConfig;

import java.util.ArrayList;

/**
 * 打开栏目界面
 */
public class ChannelDetailItemActivityConfig extends LeIntentConfig {
    public static final String CHANNEL = "channel";

    public static final String NAVIGATION = "navigation";

    /**
     * Note that SIFT_KYPS maps to the string mSiftKYPs, which differs from the constant's own
     * name.
     */
    public static final String SIFT_KYPS = "mSiftKYPs";

    public static final String TITLE = "title";

    public static final String IS_FILTER = "isFilter";

    public ChannelDetailItemActivityConfig(Context context) {
        super(context);
    }

    /**
     * 打开栏目界面
     *
     * @param channel    栏目对象
     * @param isFilter   是否显示分类过滤界面
     * @param navigation 子标签
     * @param siftKYPs   过滤参数
     * @param title      界面title
     */
    public ChannelDetailItemActivityConfig create(ChannelListBean.Channel channel, boolean isFilter, ChannelNavigation navigation,
                                                  ArrayList<SiftKVP> siftKYPs, String title) {
        Intent intent = getIntent();

        // The separate Bundle is merged with putExtras, which adds these keys to the intent beside
        // any existing extras and replaces entries with the same key.
        Bundle bundle = new Bundle();
        // Bundle accepts null values, so a missing channel, navigation or sift list is stored as a
        // null entry rather than failing.
        bundle.putSerializable(ChannelDetailItemActivityConfig.CHANNEL, channel);
        bundle.putSerializable(ChannelDetailItemActivityConfig.NAVIGATION, navigation);
        bundle.putSerializable(ChannelDetailItemActivityConfig.SIFT_KYPS, siftKYPs);
        bundle.putString(ChannelDetailItemActivityConfig.TITLE, title);
        bundle.putBoolean(ChannelDetailItemActivityConfig.IS_FILTER, isFilter);
        intent.putExtras(bundle);

        return this;
    }
}
