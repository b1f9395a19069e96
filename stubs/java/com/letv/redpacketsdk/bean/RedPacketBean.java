/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package com.letv.redpacketsdk.bean;

public class RedPacketBean {
    public String id;
    public String title;
    public String giftId;
}
