package com.letv.android.home.adapter;

import tabindicator.ChannelTabStyle;

/**
 * The channel tabs of the home page: the channel tab titles, and what HomeFragment put on them.
 */
public class ChannelTabAdapter extends ChannelTabStyle {
    /** Set by HomeFragment: whether the theme's colours, or a channel's navigation colours, are on the tabs. */
    public boolean themeApplied;
    public boolean navColorApplied;
}
