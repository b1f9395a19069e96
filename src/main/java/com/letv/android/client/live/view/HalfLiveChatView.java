package com.letv.android.client.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.LivePlayNoStartFragment;
import com.letv.core.bean.ChatEntity;

import java.util.ArrayList;

import app.syrenex.ChatPanel;
import live.adapter.ChatAdapter;

/**
 * The live chat of the half-screen chat page (HalfLiveChatFragmant): the room's messages through
 * ChatAdapter, a notice line and an input line; a tap on the input asks the play screen to open
 * its chat input (LivePlayLowerFragment.LiveChatEvent), once the user is signed in with a bound phone.
 */
public class HalfLiveChatView extends LinearLayout implements ChatPanel {
    private ListView listView;
    private TextView inputView;
    private TextView noticeView;
    private ChatAdapter adapter;
    private final ArrayList<ChatEntity> chats = new ArrayList<ChatEntity>();
    private int mode;

    public HalfLiveChatView(Context context) {
        super(context);
        init();
    }

    public HalfLiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.half_live_chat_view, this, true);
        listView = findViewById(R.id.fragment_chat_list);
        noticeView = findViewById(R.id.fragment_chat_wellcome);
        inputView = findViewById(R.id.chat_et);
        adapter = new ChatAdapter(getContext());
        adapter.setList(chats);
        listView.setAdapter(adapter);
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // a signed-in user with a bound phone chats, as on the not-started page
                LivePlayNoStartFragment.checkLoginAndChat((Activity) getContext());
            }
        });
    }

    @Override
    public void setHint(@NonNull String hint) {
        inputView.setHint(hint);
    }

    @Override
    public void clearChat() {
        chats.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addMessage(@NonNull ChatEntity message) {
        chats.add(message);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void scrollToEnd() {
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
        clearChat();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void attachTo(@NonNull ViewGroup parent) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showNotice(@NonNull String title, @NonNull String content) {
        noticeView.setText(title + " " + content);
        noticeView.setVisibility(VISIBLE);
    }

    @Override
    public void setMode(int mode, @NonNull Context context) {
        this.mode = mode;
    }

    @Override
    public View getListView() {
        return listView;
    }

    @Override
    public View getInputView() {
        return inputView;
    }
}
