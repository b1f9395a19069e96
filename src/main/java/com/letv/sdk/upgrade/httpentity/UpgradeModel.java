/*
 * Holds one upgrade description as parsed from the server's JSON, with every value kept as a
 * String behind plain getters and setters. fastjson, which UpgradeInfoRequest uses, binds JSON
 * keys to these properties by name through the setters. Renaming a getter or setter therefore
 * changes which key fills the field. Keys missing from the reply leave their fields null, so
 * callers must check each value before using it.
 */
package com.letv.sdk.upgrade.httpentity;

public class UpgradeModel {
    private String confirmText;
    private String description;
    private String dstMd5;
    private String message;
    private String packageName;
    private String patchIpUrl;
    private String patchSize;
    private String patchUrl;
    private String patchmd5;
    private String shortDesc;
    /**
     * Sizes, the version code and the time stamp are also Strings. A missing or non-numeric value
     * only fails where a caller converts it.
     */
    private String size;
    /**
     * Status is text, so checks against it must use string comparison rather than numeric
     * comparison.
     */
    private String status;
    private String subTitle;
    private String timeStamp;
    private String title;
    private String versionCode;
    private String versionId;
    private String versionIpUrl;
    private String versionName;
    private String versionUrl;

    /**
     * Each getter returns the stored value as it is, which may be null for any key the reply did
     * not contain.
     */
    public String getConfirmText() {
        return confirmText;
    }

    public String getDescription() {
        return description;
    }

    public String getDstMd5() {
        return dstMd5;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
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

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTimeStamp() {
        return timeStamp;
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
     * Setters store values without checks or trimming. An empty string from the server stays empty
     * rather than becoming null, and surrounding spaces are kept.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDstMd5(String dstMd5) {
        this.dstMd5 = dstMd5;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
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
