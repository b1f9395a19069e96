/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package g8;

public interface ForecastClickListener {
    void onForecastClick(int type, String value);
}
