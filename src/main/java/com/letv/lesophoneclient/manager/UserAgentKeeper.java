package com.letv.lesophoneclient.manager;

import android.content.Context;

import com.letv.lesophoneclient.module.play.model.UserAgentMap;

/**
 * Keeps the user agents that the outer sites' pages are opened with, by site; it starts empty,
 * so every site gets the browser's own.
 */
public class UserAgentKeeper {

    private static UserAgentMap sUserAgents;

    public static synchronized void init(Context context) {
        if (sUserAgents == null) {
            sUserAgents = new UserAgentMap();
        }
    }
}
