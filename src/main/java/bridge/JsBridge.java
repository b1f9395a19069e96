package bridge;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

/**
 * The script bridge of a channel's web page. A call from the page (a string) goes to the message
 * bus task 1100 (JSInterfaceStatic), on the main thread, and its answer goes back to the page.
 */
public class JsBridge {
    private static final String NAME = "LetvJsBridge";

    private Activity activity;
    private WebView webView;
    private Handler handler;

    public void setJSBridge(Activity activity, WebView webView, Handler handler, PublicLoadLayout loadLayout) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        webView.addJavascriptInterface(this, NAME);
    }

    /**
     * Called by the page's script on a WebView thread; the answer is handed back through the
     * page's function named by callback, if it gave one.
     */
    @JavascriptInterface
    public void call(final String data, final String callback) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || webView == null) {
                    return;
                }
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1100, data));
                if (callback != null && response != null && response.getData() != null) {
                    webView.loadUrl("javascript:" + callback + "(" + org.json.JSONObject.quote(String.valueOf(response.getData())) + ")");
                }
            }
        });
    }

    public void release() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
        }
        activity = null;
        webView = null;
        handler = null;
    }
}
