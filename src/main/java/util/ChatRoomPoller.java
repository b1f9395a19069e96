package util;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.ChatEntity;
import com.letv.core.bean.ChatRecordBean;
import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ChatRecordsParser;

import java.util.HashSet;
import java.util.Set;

import live.callback.ChatCallback;

/**
 * The live player's seat in a chat room: while joined it reads the room's messages from the chat
 * server every few seconds and hands each one it has not shown yet to the callback (addtime is in
 * seconds, so lines of the newest second already shown are remembered).
 */
public class ChatRoomPoller {
    private static final long POLL_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String tag = "ChatRoomPoller" + hashCode();
    private ChatCallback callback;
    private String room;
    private long lastTime;
    private Set<String> shownAtLastTime = new HashSet<String>();

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            requestRecords();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    public void setChatCallback(ChatCallback callback) {
        this.callback = callback;
    }

    public void joinRoom(String room) {
        handler.removeCallbacks(poll);
        if (room == null || !room.equals(this.room)) {
            lastTime = 0;
            shownAtLastTime.clear();
        }
        this.room = room;
        if (room != null && room.length() > 0) {
            handler.post(poll);
        }
    }

    public void leaveRoom() {
        handler.removeCallbacks(poll);
        Volley.getQueue().cancelWithTag(tag);
    }

    public void destroy() {
        leaveRoom();
        callback = null;
        room = null;
    }

    private void requestRecords() {
        final String asked = room;
        new LetvRequest<ChatRecordBean>().setUrl(UserCenterApi.getInstance().getChatRecords(asked))
                .setCache(new VolleyNoCache()).setParser(new ChatRecordsParser()).setTag(tag)
                .setCallback(new SimpleResponse<ChatRecordBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ChatRecordBean> request, ChatRecordBean result, DataHull hull,
                            VolleyResponse.NetworkResponseState state) {
                        if (state != VolleyResponse.NetworkResponseState.SUCCESS || result == null || result.chats == null
                                || !asked.equals(room)) {
                            return;
                        }
                        long newest = lastTime;
                        Set<String> shownAtNewest = new HashSet<String>(shownAtLastTime);
                        for (ChatEntity chat : result.chats) {
                            String key = chat.from_id + "|" + chat.message;
                            if (chat.addtime < lastTime || (chat.addtime == lastTime && shownAtLastTime.contains(key))) {
                                continue;
                            }
                            if (chat.addtime > newest) {
                                newest = chat.addtime;
                                shownAtNewest.clear();
                            }
                            if (chat.addtime == newest) {
                                shownAtNewest.add(key);
                            }
                            if (callback != null) {
                                callback.showChat(chat);
                            }
                        }
                        lastTime = newest;
                        shownAtLastTime = shownAtNewest;
                    }
                }).add();
    }
}
