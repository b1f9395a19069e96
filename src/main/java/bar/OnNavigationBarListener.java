/*
 * Callback reporting whether the navigation bar is now shown.
 */
package bar;

public interface OnNavigationBarListener {
    void onNavigationBarChanged(boolean isShow);
}
