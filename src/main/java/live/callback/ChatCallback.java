package live.callback;

import com.letv.core.bean.ChatEntity;

/**
 * 直播聊天callback
 */
public interface ChatCallback {

    /**
     * 添加直播聊天
     */
    public void showChat(ChatEntity entity);

    /**
     * 发送聊天内容
     */
    public void sendText(String roomId, String message);
}
