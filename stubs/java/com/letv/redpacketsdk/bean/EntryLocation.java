/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package com.letv.redpacketsdk.bean;

/** Where the red-packet entry may show: content ids, or cid/pid/zid lists chosen by extendRange. */
public class EntryLocation {
    public int contentType;
    public String content;
    public String extendRange;
    public String extendCid;
    public String extendPid;
    public String extendZid;

    @Override
    public String toString() {
        return "contentType=" + contentType + ",content=" + content + ",extendRange=" + extendRange;
    }
}
