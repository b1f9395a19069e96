package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.ChatEntity;
import com.letv.core.bean.ChatRecordBean;
import com.letv.core.bean.DataHull;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ChatRecordsParser;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import java.util.HashSet;
import java.util.Set;

import app.chat.ChatSender;
import app.event.ChatEntityRef;
import app.syrenex.ChatPanel;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import liveevent.BarrageEvent;
import live.callback.ChatCallback;
import util.ChatRoomPoller;

/**
 * A live programme's first half-screen tab: its chat room in the chat panel the pager hands on
 * (the room's records, then what the user sends through the play screen's chat input or types as a
 * barrage in the player, BarrageEvent). While the tab is shown it stays in the room: another viewer's new
 * line is added and handed to the player's barrage (ChatEntityRef), which on this page joins no room.
 */
public class HalfLiveChatFragmant extends LetvLiveBaseFragment {
    private static final String TAG = "HalfLiveChatFragmant";
    private ChatPanel chatPanel;
    private int mode;
    private final ChatSender chatSender = new ChatSender();
    private CompositeSubscription subscriptions;
    private final ChatRoomPoller room = new ChatRoomPoller();
    /** The room's records in the panel (sender, time, text): the room's poll hands them again. */
    private final Set<String> listed = new HashSet<String>();

    public void setChatPanel(ChatPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (chatPanel != null) {
            chatPanel.attachTo(root);
            chatPanel.setMode(mode, inflater.getContext());
        }
        subscriptions = new CompositeSubscription();
        subscribeRxBus();
        return root;
    }

    private void subscribeRxBus() {
        subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LivePlayActivity.ChatSendEvent) {
                            sendChatMessage(((LivePlayActivity.ChatSendEvent) event).message, null);
                        } else if (event instanceof BarrageEvent) {
                            sendChatMessage(((BarrageEvent) event).bean.txt, ((BarrageEvent) event).bean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogInfo.log("RxBus", throwable.getMessage());
                        // an error ends the subscriber: subscribe again, or no line is sent
                        subscriptions.clear();
                        subscribeRxBus();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
        room.destroy();
    }

    /** A line typed in the chat, or a barrage typed in the player (bean: sent with its colour, size and place). */
    private void sendChatMessage(String message, BarrageBean bean) {
        if (chatPanel == null || remenBean == null || TextUtils.isEmpty(remenBean.chatRoomNum)) {
            return;
        }
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.from_id = PreferencesManager.getInstance().getUserId();
        chatEntity.from_photo = PreferencesManager.getInstance().getUserHeadImage();
        chatEntity.message = message;
        chatEntity.addtime = System.currentTimeMillis() / 1000;
        chatEntity.from_username = PreferencesManager.getInstance().getNickName();
        chatPanel.addMessage(chatEntity);
        chatPanel.scrollToEnd();
        if (bean != null) {
            chatSender.sendBarrageMessage(bean, remenBean.chatRoomNum);
        } else {
            chatSender.sendChatMessage(message, null, remenBean.chatRoomNum);
        }
    }

    /** The room's records; a programme without a chat room has none, nor an input (as LivePlayNoStartFragment). */
    @Override
    public void requestRelated() {
        if (chatPanel == null || remenBean == null) {
            return;
        }
        chatPanel.getInputView().setVisibility(TextUtils.isEmpty(remenBean.chatRoomNum) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(remenBean.chatRoomNum)) {
            room.leaveRoom();
            chatPanel.clearChat();
            return;
        }
        new LetvRequest<ChatRecordBean>().setUrl(UserCenterApi.getInstance().getChatRecords(remenBean.chatRoomNum))
                .setCache(new VolleyNoCache()).setParser(new ChatRecordsParser()).setTag(TAG)
                .setCallback(new SimpleResponse<ChatRecordBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ChatRecordBean> request, ChatRecordBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.chats != null) {
                            chatPanel.clearChat();
                            listed.clear();
                            for (ChatEntity chat : result.chats) {
                                chatPanel.addMessage(chat);
                                listed.add(chat.from_id + "|" + chat.addtime + "|" + chat.message);
                            }
                            joinRoom();
                        }
                    }
                }).add();
    }

    /** The room's new lines: the user's own were added when sent. */
    private void joinRoom() {
        room.setChatCallback(new ChatCallback() {
            @Override
            public void showChat(ChatEntity chat) {
                if (listed.contains(chat.from_id + "|" + chat.addtime + "|" + chat.message) || TextUtils.equals(chat.from_id, PreferencesManager.getInstance().getUserId())) {
                    return;
                }
                chatPanel.addMessage(chat);
                chatPanel.scrollToEnd();
                ChatEntityRef ref = new ChatEntityRef();
                ref.chat = chat;
                RxBus.getInstance().send(ref);
            }

            @Override
            public void sendText(String roomId, String message) {
            }
        });
        room.joinRoom(remenBean.chatRoomNum);
    }
}
