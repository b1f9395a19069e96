package com.letv.core.constant;

/**
 * The kinds of video, player and overload state that the play flows pass around.
 */
public class PlayConstant {

    public enum VideoType {
        Normal, Dolby, Drm, Panorama, Stream4K, Stream2K, Stream1080, StreamH265;

        /** Dolby streams have cinema sound. */
        public static boolean supportCinemaSound(VideoType type) {
            return type == Dolby;
        }

        /** The stream kinds chosen for one play (4K, 2K, 1080p, H.265) go back to Normal. */
        public static VideoType restoreType(VideoType type) {
            if (type == Stream4K || type == Stream2K || type == Stream1080 || type == StreamH265) {
                return Normal;
            }
            return type;
        }
    }

    public enum PlayerType {
        MAIN, FLOATING_WINDOW
    }

    /** Whether the server is shedding load and the play should fall back. */
    public enum OverloadProtectionState {
        NORMAL, OVERLOAD
    }
}
