/*
 * Holds one plain carrier type that gathers everything describing a live program booking into a
 * single object with public, mutable fields and no logic.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

public class LiveBookConfig {

    /**
     * The constructor sets each field once, in argument order, and the fields can be reassigned
     * later. Nothing is checked, so null strings and any int launch mode pass through as given.
     */
    public static class LiveBookMessage {
        public Context context;
        public String programName;
        public String channelName;
        public String code;
        public String play_time;
        public String end_time;
        public String id;
        public int launchMode;
        public boolean isBook;

        public LiveBookMessage(Context context,
                               String programName,
                               String channelName,
                               String code,
                               String play_time,
                               String end_time,
                               String id,
                               int launchMode,
                               boolean isBook) {
            this.context = context;
            this.programName = programName;
            this.channelName = channelName;
            this.code = code;
            this.play_time = play_time;
            this.end_time = end_time;
            this.id = id;
            this.launchMode = launchMode;
            this.isBook = isBook;
        }

    }
}
