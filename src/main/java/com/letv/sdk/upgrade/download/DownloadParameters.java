/*
 * Carries the inputs of one download task from DownloadManager.startDownload to the download
 * thread: the primary url and its ip counterpart, the target file path, the byte offset to resume
 * from, the UpgradeInfo, and the package provider. Every field is set once by the constructor and
 * can be replaced through setters.
 */
package com.letv.sdk.upgrade.download;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Parameters of a download task.
 */
class DownloadParameters {

    /**
     * Bytes already on disk, used as the resume offset; it is 0 for a fresh download.
     */
    private long downloadedSize;// 已经下载数据的大小

    private String filePath;// 本版本文件路径

    private UpgradeInfo upgradeInfo;// 下载模块封装的升级包信息

    /**
     * In startDownload this is the version url, or the patch url for a ".patch" path, and it is
     * also the host lookup path.
     */
    private String url;

    /**
     * The ip address counterpart; it is first in the direct url list and second in the lookup
     * order.
     */
    private String ipUrl;

    private IUpgradePackageProvider packageProvider;

    public DownloadParameters(String url, String ipUrl, String filePath, long downloadedSize, UpgradeInfo upgradeInfo, IUpgradePackageProvider packageProvider) {
        this.url = url;
        this.ipUrl = ipUrl;
        this.filePath = filePath;
        this.downloadedSize = downloadedSize;
        this.upgradeInfo = upgradeInfo;
        this.packageProvider = packageProvider;
    }


    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIpUrl() {
        return ipUrl;
    }

    public IUpgradePackageProvider getPackageProvider() {
        return packageProvider;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    public void setPackageProvider(IUpgradePackageProvider packageProvider) {
        this.packageProvider = packageProvider;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadParameters{" +
                "filePath='" + filePath + '\'' +
                ", downloadedSize=" + downloadedSize +
                ", upgradeInfo=" + upgradeInfo +
                ", url='" + url + '\'' +
                ", ipUrl='" + ipUrl + '\'' +
                ", packageProvider=" + packageProvider +
                '}';
    }
}
