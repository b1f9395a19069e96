package com.letv.android.client.commonlib.utils;

import com.letv.core.utils.StringUtils;

/**
 * Counts (plays, likes, fans) as the episode cards show them.
 */
public class EpisodeUtils {

    public static String getPlayCountsToStr(long count) {
        return StringUtils.getPlayCountsToStr(count);
    }

    /** The same, but nothing for a count of 0. */
    public static String getPlayCountsToStrNoZero(long count) {
        return count == 0 ? "" : StringUtils.getPlayCountsToStr(count);
    }
}
