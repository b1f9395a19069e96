/*
 * Receives the loader's outcome: a bean on success, an error tip otherwise.
 */
package com.letv.android.client.feed.mcn.flow

interface McnPlayCallback {
    fun onSuccess(bean: McnPlayBean?)
    fun onError(error: String)
}
