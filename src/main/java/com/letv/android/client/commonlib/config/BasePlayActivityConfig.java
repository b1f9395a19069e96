/*
 * Shared parent config for jumps to the video playback page; it only passes the context to
 * LeIntentConfig and adds no extras.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 视频播放页跳转的父类config
 */
public class BasePlayActivityConfig extends LeIntentConfig {

    public BasePlayActivityConfig(Context context) {
        super(context);
    }
}
