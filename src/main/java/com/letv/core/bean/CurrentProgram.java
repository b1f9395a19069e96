/*
 * Value holder that pairs a program id with its channel id and a time string, all passed to the
 * constructor.
 */
package com.letv.core.bean;

/**
 * 当前节目
 */
public class CurrentProgram {
    public String time;

    public String id;

    public String channelId;

    public CurrentProgram(String time, String id, String channelId) {
        this.time = time;
        this.id = id;
        this.channelId = channelId;

    }
}
