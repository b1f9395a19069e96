package indicator;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;

import widget.indicator.PagerIndicatorBinder;

/**
 * Makes a tab bar follow a pager: every page event of the pager goes to the indicator.
 */
public class IndicatorPagerBinder {

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        PagerIndicatorBinder.bindIndicator(indicator, viewPager);
    }
}
