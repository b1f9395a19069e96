/*
 * Declares a red packet panel controller with lifecycle calls, show and dismiss, visibility,
 * source and full-screen settings, and info and opened-state queries.
 */
package app.syrenex;

import com.letv.android.client.commonlib.bean.RedPacketFrom;

public interface RedPacketController {
    void onDestroy();
    void onResume();
    void onStop();
    void showPanel();
    void dismissPanel();
    void setRedPacketVisible(boolean visible);
    void addDismissListener(DismissListener listener);
    boolean isPanelShowing();
    LabelValue getRedPacketInfo();
    boolean isRedPacketOpened();
    void addStateListener(ShowStateListener listener);
    void setSource(RedPacketFrom source);
    void setFullScreen(boolean fullScreen);
    
    /**
     * DismissListener and ShowStateListener declare the same two methods but are distinct types,
     * so one object passed to both add methods must implement both.
     */
    interface DismissListener {
        void onShow();
        void onDismiss();
    }
    
    interface ShowStateListener {
        void onShow();
        void onDismiss();
    }
}
