/*
 * Callback that ErrorView calls when the user presses its close button.
 */
package com.letv.yys.flow.sdk.callback;

public interface ErrorViewCallBack {
	public void close();
}
