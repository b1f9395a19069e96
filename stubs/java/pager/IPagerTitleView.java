/*
 * Stand-in for the title view contract of the MagicIndicator library (not served by Maven
 * Central), under the package name the search module imports it by.
 */
package pager;

/**
 * A tab title that follows the pager: selected or not, and how far it is entering or leaving.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
