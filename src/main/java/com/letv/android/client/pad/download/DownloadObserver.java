package com.letv.android.client.pad.download;

import java.util.ArrayList;

/**
 * 用来创建一个计算整体下载进度并所有数据集的接口，该接口是一个数据回调
 * */
public interface DownloadObserver<T, V> {

	/**
	 * <p>
	 * 当数据发生变化时的回调事件
	 * </p>
	 */
	public void onDownloadChanged(ArrayList<T> jobs, V sdTmp);

}
