package pager;

import android.view.View;

/**
 * Told by the MCN feed's page-by-page layout manager (McnPagerLayoutManager) when its first layout
 * is done, when a page settles (and whether it is the last one) and when a page leaves the screen
 * (forward or backward).
 */
public interface McnLayoutCallback {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}
