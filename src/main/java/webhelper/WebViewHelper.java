package webhelper;

/**
 * Helper that LetvWebView makes for itself when its settings are first set up; the web view calls
 * no member of it beyond making it.
 */
public class WebViewHelper {
}
