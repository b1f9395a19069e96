/*
 * Declares a chat list panel with an input view that takes messages, notices and a hint, loads
 * more, scrolls to the end and follows pause, resume and destroy.
 */
package app.syrenex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.letv.core.bean.ChatEntity;

public interface ChatPanel {
    
    void setHint(@NonNull String hint);
    
    void clearChat();
    
    void addMessage(@NonNull ChatEntity message);
    
    void loadMore();
    
    void scrollToEnd();
    
    void onPause();
    
    void onResume();
    
    void destroy();
    
    void attachTo(@NonNull ViewGroup parent);
    
    void showNotice(@NonNull String title, @NonNull String content);
    
    void setMode(int mode, @NonNull Context context);
    
    View getListView();
    
    View getInputView();
}
