/*
 * Stand-in for the navigator adapter of the MagicIndicator library (not served by Maven Central),
 * under the package name the search module imports it by.
 */
package pager;

import android.content.Context;

/**
 * Gives a navigator its number of titles, each title view and the indicator (null for none).
 */
public abstract class IPagerAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
