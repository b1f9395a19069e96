/*
 * Response value holding a fixed integer id and a replaceable payload, which starts as null when
 * the one-argument constructor is used.
 */
package com.letv.core.messagebus.message;

public class LeResponseMessage {
    private final int mId;
    private Object mData;

    public LeResponseMessage(int id) {
        this(id, null);
    }

    public LeResponseMessage(int id, Object data) {
        mId = id;
        mData = data;
    }

    /**
     * Same test as for requests: the message and its payload are non-null and the payload is of
     * type clazz.
     */
    public static boolean checkResponseMessageValidity(LeResponseMessage message,Class<?> clazz) {
        return message != null && message.getData() != null && clazz.isInstance(message.getData());
    }

    public Object getData() {
        return mData;
    }

    public int getId() {
        return mId;
    }

    public void setData(Object data) {
        mData = data;
    }
}
