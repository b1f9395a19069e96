package com.letv.android.client.commonlib.bean;

/**
 * Where a screen shows the red packet: the source type (0 none, 1 a page, 2 a content id, 3 and 4
 * a play or a category by cid, pid or zid) and the ids that go with it.
 */
public class RedPacketFrom {
    public int from;
    public String content;
    public String cid;
    public String pid;
    public String zid;
    public String pageid;

    public RedPacketFrom() {
    }

    public RedPacketFrom(int from) {
        this.from = from;
    }

    public RedPacketFrom(int from, String content) {
        this.from = from;
        this.content = content;
    }

    @Override
    public String toString() {
        return "RedPacketFrom{from=" + from + ", content=" + content + ", cid=" + cid + ", pid=" + pid + ", zid="
                + zid + ", pageid=" + pageid + "}";
    }
}
