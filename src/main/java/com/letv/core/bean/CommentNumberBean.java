/*
 * Carries the comment, reply, play, up and down counters for a video and its list, plus a score
 * string, a comment flag, status and error message; every counter is a long that stays 0 when not
 * set.
 */
package com.letv.core.bean;

/**
 * 评论数目
 * 
 */
public class CommentNumberBean implements LetvBaseBean {

    public String plist_score;

    public long vdm_count;

    public long plist_count;

    public long vcomm_count;

    public long pcomm_count;

    public long preply;

    public long vreply;

    public long vnpcomm;

    public long pdm_count;

    public long media_play_count;

    public long pcomm_total;

    public long vcomm_total;

    public long downCount;

    public long upCount;

    public long pnpcomm;

    public long plist_play_count;

    public int is_comm;

    public String status;

    public String errorMsg;

    @Override
    public String toString() {
        // Each label is joined straight to its value with no separator, e.g. vdm_count 5 and
        // plist_count 2 start the text as "CommentNumberBean:vdm_count5plist_count2"; is_comm,
        // status and errorMsg are not printed.
        return "CommentNumberBean:vdm_count" + vdm_count + "plist_count" + plist_count + "plist_score" + plist_score
                + "vcomm_count" + vcomm_count + "pcomm_count" + pcomm_count + "preply" + preply + "vreply" + vreply
                + "vnpcomm" + vnpcomm + "pdm_count" + pdm_count + "media_play_count" + media_play_count + "down"
                + downCount + "upCount" + upCount + "pnpcomm" + pnpcomm + "plist_play_count" + plist_play_count
                + "vcomm_total" + vcomm_total + "pcomm_total" + pcomm_total;
    }
}
