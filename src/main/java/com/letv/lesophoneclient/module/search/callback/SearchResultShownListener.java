/*
 * Two no-argument callbacks relaying activity resume and pause.
 */
package com.letv.lesophoneclient.module.search.callback;

public interface SearchResultShownListener {
    void onActivityResume();
    void onActivityPause();
}
