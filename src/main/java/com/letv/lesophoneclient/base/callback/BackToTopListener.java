package com.letv.lesophoneclient.base.callback;

/**
 * A page that scrolls back to its first item.
 */
public interface BackToTopListener {
    void backToTop();
}
