package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.core.bean.LiveBeanLeChannel;

/**
 * Base of the layers that float over the player (channel lists, share panel): they tell their
 * owner through a CallBackListener.
 */
public abstract class BaseFloatViewLayout extends RelativeLayout {

    public enum ShareMode {
        PUSH, COLLECT, SHARE
    }

    public interface CallBackListener {
        void onFloatStateChanged(boolean floatState);

        void onSearchStateChanged(boolean searchState, String channelId);

        void onDismiss();

        void onChannelSelected(LiveBeanLeChannel channel);
    }

    protected CallBackListener mCallBackListener;

    public BaseFloatViewLayout(Context context) {
        super(context);
    }

    public BaseFloatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackListener(CallBackListener listener) {
        mCallBackListener = listener;
    }
}
