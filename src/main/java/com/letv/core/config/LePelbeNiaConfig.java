/*
 * Carries the data for a flow-order message: the order property, video id, name and URL, a tag,
 * and an async callback from LeMessageTask, all set together through the one constructor.
 */
package com.letv.core.config;

import com.letv.core.messagebus.task.LeMessageTask;

public class LePelbeNiaConfig {

    public static class LePelbeNiaMessage {
        /**
         * Parameter order differs from field declaration order: orderProperty comes first here, so
         * callers must follow this signature.
         */
        public LePelbeNiaMessage(String orderProperty, String videoid, String videoname, String videourl, String tag, LeMessageTask.AsyncResponseCallback callback) {
            this.orderProperty = orderProperty;
            this.videoid = videoid;
            this.videoname = videoname;
            this.videourl = videourl;
            this.tag = tag;
            this.mCallback = callback;
        }

        // 流量快订
        public String videoid;
        public String videoname;
        public String videourl;
        public String orderProperty;// 包月包时包流量
        public String tag; // 缓存或播放

        /**
         * Stored as given; no null check happens here.
         */
        public LeMessageTask.AsyncResponseCallback mCallback;
    }
}
