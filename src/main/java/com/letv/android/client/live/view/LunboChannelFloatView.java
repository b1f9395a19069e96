package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen player's panel of carousel (lunbo) and satellite TV channels: the channel
 * panel for those page types.
 */
public class LunboChannelFloatView extends ChannelFloatView {

    public LunboChannelFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLunboChannels(Context context, int liveType) {
        initChannels(context, null, liveType, null);
    }

    public void selectLunboChannel(int liveType, String idOrCode) {
        selectChannel(liveType, idOrCode);
    }

    public void showLunboChannelList() {
        showChannelList();
    }

    public void destroy() {
        channels.clear();
        removeAllViews();
        listView = null;
    }
}
