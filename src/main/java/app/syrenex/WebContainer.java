/*
 * Declares access to an Android WebView and a destory call.
 */
package app.syrenex;

import android.webkit.WebView;

public interface WebContainer {
    WebView getWebView();
    void destory();
}
