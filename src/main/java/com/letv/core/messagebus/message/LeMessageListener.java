/*
 * Abstract listener bound to one integer id at construction; subclasses receive each response
 * through onResponse.
 */
package com.letv.core.messagebus.message;

public abstract class LeMessageListener {
    private final int mId;

    public LeMessageListener(int id){
        this.mId = id;
    }

    public int getId() {
        return mId;
    }

    public abstract void onResponse(LeResponseMessage responseMessage);
}
