/*
 * Pairs a shared static flag with a holder that bundles a root View, its ViewPager and its
 * MagicIndicator into one object.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;

public class AlbumHalfConfig {

    /**
     * Static and never initialized, so it starts false and all readers share one value.
     */
    public static boolean sAbleShowCommentGuidePoint;

    public static class ExpendViewpagerLayout {
        public View view;
        public ViewPager viewPager;
        public MagicIndicator indicator;

        public ExpendViewpagerLayout(View view, ViewPager viewPager, MagicIndicator indicator) {
            this.view = view;
            this.viewPager = viewPager;
            this.indicator = indicator;
        }
    }

}
