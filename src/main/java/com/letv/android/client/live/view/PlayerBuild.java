package com.letv.android.client.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of the live player's layers: keeps the player's Config and what follows from it for the
 * layer (the page it is in, whether it may go full screen, which buttons the half screen shows).
 */
public abstract class PlayerBuild extends RelativeLayout {
    protected Context context;
    protected Config config;
    protected PageType pageType;
    /** The player stays in half screen (it may not go full screen). */
    protected boolean halfScreenOnly;
    /** The player shows only full screen. */
    protected boolean inScreenMode;
    /** Only the play screen (detail page) has a back button, a lock, the title, the channel list and the arrow in half screen. */
    protected boolean showBack;
    protected boolean lockEnabled;
    protected boolean showTitleInHalf;
    protected boolean showChannelSelect;
    protected boolean showArrow;

    public PlayerBuild(Context context, Config config) {
        super(context);
        this.context = context;
        this.config = config;
        pageType = config.pageType;
        halfScreenOnly = !config.canFullScreen;
        inScreenMode = config.onlyFull;
        boolean detail = pageType == PageType.DETAILPAGE;
        showBack = detail;
        lockEnabled = detail;
        showTitleInHalf = detail;
        showChannelSelect = detail;
        showArrow = detail;
    }

    /**
     * How a live player is built: the page it is in, whether it may go full screen or shows only
     * full screen, whether it plays ads before the programme, whether the player mode is on, and
     * the kind of page that opened it (fromType).
     */
    public static class Config {
        public PageType pageType = PageType.DETAILPAGE;
        public boolean canFullScreen = true;
        public boolean onlyFull;
        public boolean canPlayAd;
        public boolean modeEnabled;
        public int fromType;

        public static class Builder {
            private final Config config = new Config();

            public Builder setPageType(PageType pageType) {
                config.pageType = pageType;
                return this;
            }

            public Builder setCanFullScreen(boolean canFullScreen) {
                config.canFullScreen = canFullScreen;
                return this;
            }

            public Builder setOnlyFull(boolean onlyFull) {
                config.onlyFull = onlyFull;
                return this;
            }

            public Builder setCanPlayAd(boolean canPlayAd) {
                config.canPlayAd = canPlayAd;
                return this;
            }

            public Builder setModeEnabled(boolean modeEnabled) {
                config.modeEnabled = modeEnabled;
                return this;
            }

            public Config build() {
                return config;
            }
        }
    }
}
