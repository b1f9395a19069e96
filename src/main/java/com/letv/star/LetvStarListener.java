/*
 * Callback for an operation's outcome: completion, failure, or error message.
 */
package com.letv.star;

public interface LetvStarListener {

	void onComplete();

	void onFail(String str);

	void onErr(String msg);
}
