/*
 * Declares a chat overlay that is attached to containers and switched between modes, fed
 * ChatEntity messages, notices and an online count, and tied to pause, resume and destroy.
 */
package app.syrenex;

import android.view.ViewGroup;

import com.letv.core.bean.ChatEntity;

public interface ChatOverlay {
    /**
     * enabled is a boxed Boolean, so a caller can pass null and implementations must not unbox it
     * blindly.
     */
    void attach(ViewGroup container, Boolean enabled);
    void bindViews(ViewGroup container, ViewGroup parent);
    void setMode(int mode, String title);
    void show();
    void hide();
    boolean isVisible();
    void clear();
    void setStatus(int online, String message);
    void addMessage(ChatEntity chatBean);
    void addNotice(String message, String title);
    
    void onPause();
    void onResume();
    void onDestroy();
}
