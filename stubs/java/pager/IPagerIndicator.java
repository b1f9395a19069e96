/*
 * Stand-in for the indicator contract of the MagicIndicator library (not served by Maven Central),
 * under the package name the search module imports it by.
 */
package pager;

/**
 * The mark under the selected title.
 */
public interface IPagerIndicator {

    void onPageSelected(int position);
}
