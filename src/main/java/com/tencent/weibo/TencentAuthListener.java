package com.tencent.weibo;

import android.os.Bundle;

/**
 * Callbacks for a login and authorisation flow hosted in a web page. The ACTION_* constants are
 * the return values of onPageBegin.
 */
public interface TencentAuthListener {

	/**
	 * should be called when the page start to load.
	 * 
	 * @param url
	 *            the url to be loaded
	 * @return true if the page will not be loaded from the url
	 */
	boolean onPageStart(String url);

	void onPageFinished(String url);

	void onCancelLogin();

	void onCancelAuth(Bundle values);

	void onComplete(Bundle values);

	void onComplete();

	/**
	 * may be called when error occured.
	 * @param errCode error code
	 * @param msg error message
	 * @param detail error detail
	 */
	void onReceivedError(int errCode, String msg, String detail);

	/**
	 * Single-method hook that receives a message string.
	 */
	interface CallbackListener {
		void callBack(String msg);
	}

	/**
	 * Codes that onPageBegin returns to tell the caller what to do next with the page.
	 */
	int ACTION_UNPROCCESS = 0;
	int ACTION_PROCCESSED = 1;
	int ACTION_DIALOG_PROCCESS = 2;

	/**
	 * called for each page start.
	 * @param url the url of the page
	 * @return the action to do next
	 */
	int onPageBegin(String url);
}
