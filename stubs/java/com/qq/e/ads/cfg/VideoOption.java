/*
 * Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.qq.e.ads.cfg;

/** How a native video ad plays: auto-play policy and mute. */
public class VideoOption {
    private int autoPlayPolicy;
    private boolean autoPlayMuted = true;

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
