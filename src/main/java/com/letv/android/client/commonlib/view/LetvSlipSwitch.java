package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * On/off switch of the settings pages: the page sets the stored state, and a slip by the user is
 * handed to the listener.
 */
public class LetvSlipSwitch extends Switch {

    public interface SwitchListener {
        void onSwitchChanged(boolean result);
    }

    private SwitchListener mListener;
    /** True while the page sets the state, so that only the user's changes reach the listener. */
    private boolean mSetting;

    public LetvSlipSwitch(Context context) {
        this(context, null);
    }

    public LetvSlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSetting && mListener != null) {
                    mListener.onSwitchChanged(isChecked);
                }
            }
        });
    }

    public void setSwitchState(boolean on) {
        mSetting = true;
        setChecked(on);
        mSetting = false;
    }

    public void setSlipSwitchListener(SwitchListener listener) {
        mListener = listener;
    }
}
