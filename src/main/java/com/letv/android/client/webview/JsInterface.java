package com.letv.android.client.webview;

/**
 * An object that a page of LetvWebView calls (added with addJavascriptInterface under a name); it is
 * told when the web view removes it.
 */
public interface JsInterface {

    void onRemoved();
}
