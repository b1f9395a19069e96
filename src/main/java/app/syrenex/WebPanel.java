/*
 * Declares a View-based panel with a title and web URL setter and getters, and an onDestroy hook.
 */
package app.syrenex;

import android.view.View;

public interface WebPanel {
    void onDestroy();
    String getWebUrl();
    void setTitleAndUrl(String title, String url);
    String getTitle();
    View getView();
}
