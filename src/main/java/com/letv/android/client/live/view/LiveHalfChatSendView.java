package com.letv.android.client.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.letv.android.client.live.R;

/**
 * The half-screen chat input of the live play screen: a line and a send button. Sending hands the
 * text to the listener and closes the input; the listener hears when the input shows or hides.
 */
public class LiveHalfChatSendView extends LinearLayout {

    public interface MsgSendListener {
        void onShowStateChanged(boolean show);

        void onSend(String msg);
    }

    private MsgSendListener listener;
    private EditText input;

    public LiveHalfChatSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = (EditText) findViewById(R.id.live_chat_send_input);
        findViewById(R.id.live_chat_send_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = input.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                input.setText("");
                showInput(false);
                if (listener != null) {
                    listener.onSend(msg);
                }
            }
        });
    }

    public void setMsgSendListener(MsgSendListener listener) {
        this.listener = listener;
    }

    public void showInput(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            input.requestFocus();
            imm.showSoftInput(input, 0);
        } else {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (listener != null) {
            listener.onShowStateChanged(show);
        }
    }
}
