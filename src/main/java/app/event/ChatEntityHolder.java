/*
 * Mutable holder exposing one public ChatEntity field, assigned after default construction.
 */
package app.event;

import com.letv.core.bean.ChatEntity;

public class ChatEntityHolder {
    public ChatEntity chat;
}
