/*
 * Declares a View-backed panel set from a title and URL, with a destroy call.
 */
package app.syrenex;

import android.view.View;

public interface ViewPanel {
    View getView();
    void destroy();
    void setTitleAndUrl(String title, String url);
}
