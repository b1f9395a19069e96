/*
 * Builds an intent configuration that opens its target screen and expects a result back. Each
 * create method sets the result flag and the caller's request code on the base configuration, then
 * returns the same instance so calls can be chained. The two-argument create also carries an
 * integer "forWhat" extra.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class HongKongLoginWebviewConfig extends LeIntentConfig {
    
    public static int requestCode;
    
    public static final String FOR_WHAT = "forWhat";
    
    public static String redPacketAwardUrl = FOR_WHAT;
    
    public HongKongLoginWebviewConfig create(int requestCode) {
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(requestCode);
        return this;
    }
    
    public HongKongLoginWebviewConfig create(int forWhat,int requestCode) {
        Intent intent = getIntent();
        // The literal key matches FOR_WHAT, and the value is stored as an int extra.
        intent.putExtra("forWhat", forWhat);
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(requestCode);
        return this;
    }
    
    public HongKongLoginWebviewConfig(Context context) {
        super(context);
    }

}
