/*
 * Message value carrying a fixed integer id, a replaceable payload of any type, and an optional
 * Android Context that can only be set through setContext after construction.
 */
package com.letv.core.messagebus.message;

import android.content.Context;

public class LeMessage {
    private final int mId;
    private Object mData;
    private Context mContext;

    public LeMessage(int id){
        this(id,null);
    }

    public LeMessage(int id, Object data) {
        mId = id;
        mData = data;
    }

    /**
     * True only when the message exists and its payload is non-null and an instance of clazz, so
     * callers can then cast getData().
     */
    public static boolean checkMessageValidity(LeMessage message,Class<?> clazz){
        return message != null && message.getData()!= null && clazz.isInstance(message.getData());
    }

    public Context getContext() {
        return mContext;
    }

    public Object getData() {
        return mData;
    }

    public int getId() {
        return mId;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setData(Object data) {
        mData = data;
    }
}
