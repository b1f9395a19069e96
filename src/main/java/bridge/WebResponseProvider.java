package bridge;

import android.webkit.WebResourceResponse;

/**
 * The answers that the app gives in place of the network for a channel's web page. It is off
 * until something turns it on; nothing in the app does, so the page loads from the network.
 */
public class WebResponseProvider {
    private static final WebResponseProvider sInstance = new WebResponseProvider();

    private boolean enabled;

    public static WebResponseProvider getInstance() {
        return sInstance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** No answer of its own (null): the WebView loads the url itself. */
    public WebResourceResponse getResponse(String url) {
        return null;
    }
}
