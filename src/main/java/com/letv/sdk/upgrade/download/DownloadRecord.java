/*
 * Holds the persistent state of one upgrade download. It carries fields copied from UpgradeInfo
 * together with the download progress: state, sizes, local path and completion time.
 * DownloadRecordManager turns it into a fastjson string and back through these getters and
 * setters. Because it also implements Serializable, it can go through Java serialization.
 */
package com.letv.sdk.upgrade.download;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Domain class of an upgrade record.
 */
public class DownloadRecord implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization compatible when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 4688784406981960602L;

	/*----------- variables from UpgradeInfo ----------*/
	private String id;
	/**
	 * The fields from here through patchSize are copied from UpgradeInfo by
	 * DownloadRecordManager.buildNewRecord.
	 */
	private int status;
	private String message;
	private String description;
	private String versionUrl;
	private String versionName;
	private String versionCode;
	private String subTitle;
	private String fileName;
	private String md5;
	private String patchUrl;
	private String patchmd5;
	/**
	 * Sizes of the patch are kept as text, not as a number.
	 */
	private String patchSize;

	/*---------------- new members -----------------*/
	private String state = DownloadStatus.READY.name();
	/**
	 * Initialized to 0 here; buildNewRecord does not set it.
	 */
	private long totalSize = 0;                 // total size of http file
	/**
	 * DownloadManager uses this as the resume offset after a user pause or network loss.
	 */
	private long downloadedSize = 0;            // current downloaded size
	/**
	 * Compared with the requested path in startDownload; a mismatch resets the record and deletes
	 * the old file.
	 */
	private String localPath = "";			    // local file path
	/**
	 * Placeholder text until a completion time is written.
	 */
	private String downloadedTime = "0000-00-00 00:00:00";      // downloaded completed time
	
	/**
	 * A no-argument constructor lets JSON parsing create the object before filling it through the
	 * setters.
	 */
	public DownloadRecord() {super();}
	public DownloadRecord(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public String getDownloadedTime() {
		return downloadedTime;
	}

	public String getFileName() {
		return fileName;
	}
	
	public String getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}
	public String getMd5() {
		return md5;
	}
	public String getMessage() {
		return message;
	}

	public String getPatchSize() {
		return patchSize;
	}
	public String getPatchUrl() {
		return patchUrl;
	}
	public String getPatchmd5() {
		return patchmd5;
	}
	/**
	 * Holds a DownloadStatus name such as "COMPLETED"; callers compare it with name() and turn it
	 * back with valueOf.
	 */
	public String getState() {
		return state;
	}
	public int getStatus() {
		return status;
	}

	public String getSubTitle() {
		return subTitle;
	}
	public long getTotalSize() {
		return totalSize;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVersionUrl() {
		return versionUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}
	public void setDownloadedTime(String downloadedTime) {
		this.downloadedTime = downloadedTime;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
			
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPatchSize(String patchSize) {
		this.patchSize = patchSize;
	}
	public void setPatchUrl(String patchUrl) {
		this.patchUrl = patchUrl;
	}
	public void setPatchmd5(String patchmd5) {
		this.patchmd5 = patchmd5;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	@NonNull
    @Override
	public String toString() {
		// The "filePath" label prints fileName, and terminalUuid is always printed empty; md5 and
		// the patch url and md5 are not included.
		return "UpgradeRecord[id=" + id
			+ ", status=" + status
			+ ", message=" + message
			+ ", terminalUuid=" + ""
			+ ", versionUrl=" + versionUrl
			+ ", filePath=" + fileName
			+ ", description=" + description
			+ ", versionName=" + versionName
			+ ", versionCode=" + versionCode
			+ ", subTitle=" + subTitle
			+ ", state=" + state
			+ "totalSize=" + totalSize
			+ ", patchSize " + patchSize
			+ ", downloadedSize=" + downloadedSize
			+ ", localPath=" + localPath
			+ ", downloadedTime=" + downloadedTime
			+ "]";
	}
	
}
