/*
 * Connects a ViewPager to a MagicIndicator by forwarding every scroll, scroll-state and selection
 * event unchanged.
 */
package widget.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PagerIndicatorBinder {
    /**
     * Adds a listener and keeps no handle to remove it, so binding the same pair twice forwards
     * each event twice.
     */
    public static void bindIndicator(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
