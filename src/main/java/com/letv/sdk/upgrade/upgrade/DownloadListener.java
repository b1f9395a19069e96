package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * 下载一个文件的状态监听器。
 */
public interface DownloadListener {
    /**
     * 可用下载URL发生变化的回调函数
     */
    void onURLChanged(String newUrl);

    /**
     * 正在下载的状态回调函数
     *
     * @param bytesReceived 已经下载的数据大小，单位字节
     * @param bytesTotal    要下载的数据总大小，单位字节
     */
    void onProgressChanged(long bytesReceived, long bytesTotal);

    /**
     * 下载操作出错
     *
     * @param errorCode 下载操作的错误码
     */
    void onDownloadError(int errorCode, UpgradeInfo upgradeInfo);

    /**
     * 下载成功
     */
    void onDownloadSuccess(UpgradeInfo upgradeInfo);
}
