/*
 * Declares a panel that exposes a View, takes a URL and has a destory call.
 */
package app.syrenex;

import android.view.View;

public interface UrlPanel {
    View getView();
    void setUrl(String url);
    void destory();
}
