package com.letv.core.utils;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

/**
 * Keeps the app alive when a web view's renderer process is gone: the dead web view is taken out
 * of its parent and destroyed.
 */
public class WebViewUtils {

    public static boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogInfo.log("WebViewUtils", "render process gone, crashed=" + (detail != null && detail.didCrash()));
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return true;
    }
}
