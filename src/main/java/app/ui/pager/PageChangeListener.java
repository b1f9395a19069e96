/*
 * Callbacks for a pager's drag, idle, scroll, selection and scroll-state changes.
 */
package app.ui.pager;

public interface PageChangeListener {
	void onPageIdle();
	void onPageDragging();

	void onPageScrolled(int pos, float offset, int offsetPixels);
	void onPageSelected(int pos);
	void onPageScrollStateChanged(int state);
}
