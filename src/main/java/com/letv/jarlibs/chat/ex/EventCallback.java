/*
 * Handler for an incoming event, given its JSON arguments and an Acknowledge object.
 */
package com.letv.jarlibs.chat.ex;

import org.json.JSONArray;

public interface EventCallback {
    void onEvent(JSONArray argument, Acknowledge acknowledge);
}
