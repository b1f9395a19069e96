/*
 * Serializable record of one upgrade's description and package data: identity, status, display
 * texts, full and patch package URLs, sizes, MD5 values and a local apk path. Every field except
 * status is a String kept exactly as set, so sizes, version codes and times need parsing by their
 * users; nothing here checks or converts them.
 */
package com.letv.sdk.upgrade.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    /**
     * Fixed at 1, so adding or removing fields keeps older serialized forms readable under Java
     * serialization. Fields absent from the stream come back as null, or as 0 for status.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String applicationName;
    /**
     * The only primitive field; it defaults to 0 when never set.
     */
    private int status;
    private String title;
    private String description;
    private String message;
    private String versionUrl;
    private String versionIpUrl;
    private String versionName;
    /**
     * Kept as text, so comparing versions numerically means parsing it first.
     */
    private String versionCode;
    private String subTitle;
    private String shortDesc;
    private String confirmText;
    private String downloadedApkPath;
    private String terminalUuid;

    /**
     * Stored separately from id and versionCode; nothing in this class links the three.
     */
    private String versionId;

    private String md5;

    private String publishTime;

    /**
     * Size values are strings as received; no unit or format is enforced here.
     */
    private String size;

    /**
     * The patch fields are stored independently of the full-package fields, and either group may
     * be null.
     */
    private String patchUrl;

    private String patchIpUrl;

    private String patchSize;

    private String patchmd5;

    private String pckName;

    /**
     * Lists most fields but leaves out description, message, confirmText, downloadedApkPath,
     * terminalUuid and size. Entries from patchUrl on are joined with no comma, as in
     * shortDesc=xpatchUrl = y.
     */
    @NonNull
    @Override
    public String toString() {
        return "UpgradeInfo["
                + " id=" + id
                + ", applicationName=" + applicationName
                + ", status=" + status
                + ", title=" + title
                + ", versionUrl=" + versionUrl
                + ", versionIpUrl=" + versionIpUrl
                + ", versionName=" + versionName
                + ", versionCode=" + versionCode
                + ", versionId=" + versionId
                + ", subTitle=" + subTitle
                + ", MD5=" + md5
                + ", publishTime=" + publishTime
                + ", shortDesc=" + shortDesc
                + "patchUrl = " + patchUrl
                + "patchIpUrl = " + patchIpUrl
                + "patchSize = " + patchSize
                + "patchmd5 = " + patchmd5
                + "pckname = " + pckName
                + "]";
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadedApkPath() {
        return downloadedApkPath;
    }

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getMessage() {
        return message;
    }

    public String getPatchIpUrl() {
        return patchIpUrl;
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

    public String getPckName() {
        return pckName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTerminalUuid() {
        return terminalUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getVersionIpUrl() {
        return versionIpUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    /**
     * Setters assign without validation, and passing null clears the field.
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadedApkPath(String downloadedApkPath) {
        this.downloadedApkPath = downloadedApkPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPatchIpUrl(String patchIpUrl) {
        this.patchIpUrl = patchIpUrl;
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

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTerminalUuid(String terminalUuid) {
        this.terminalUuid = terminalUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionIpUrl(String versionIpUrl) {
        this.versionIpUrl = versionIpUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
