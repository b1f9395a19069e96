/*
 * Callbacks for a paged view: scroll progress, page selection, scroll state changes, and page load
 * start and end.
 */
package page.listener;

public interface PageChangeListener {

    public void onPageScrolled(int arg0, float arg1, int arg2);

    public void onPageLoadStart();

    public void onPageLoadEnd();

    public void onPageSelected(int arg0);

    public void onPageScrollStateChanged(int arg0);
}
