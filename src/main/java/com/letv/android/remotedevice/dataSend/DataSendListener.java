package com.letv.android.remotedevice.dataSend;

/**
 * TCP数据发送回调
 * 
 */
public interface DataSendListener {
	/**
	 * 回调成功
	 */
	public void onSuccess(String seq);

	/**
	 * 回调失败，timeOut
	 */
	public void onTimeOut(String seq);

}
