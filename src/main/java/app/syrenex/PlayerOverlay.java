/*
 * Declares a player overlay with show, hide, full and half layouts, a list-view toggle, video
 * start and stop hooks, and pause, resume and destroy.
 */
package app.syrenex;

public interface PlayerOverlay {
    void show();
    void hide();
    boolean isShowing();
    void doFull();
    void doHalf();
    void onPause();
    void onResume();
    void showListView();
    void hideListView();
    boolean isListViewShowing();
    void onVideoStart();
    void onVideoStop();
    
    void onDestroy();
}
