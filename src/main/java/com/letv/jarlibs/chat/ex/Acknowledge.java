/*
 * Callback that receives the JSON array carried by an acknowledgement.
 */
package com.letv.jarlibs.chat.ex;

import org.json.JSONArray;

public interface Acknowledge {
    void acknowledge(JSONArray arguments);
}
