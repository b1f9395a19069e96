package com.letv.sdk.upgrade.download;

/**
 * The status values of the DownloadRecord.
 */
public enum DownloadStatus {

    /**
     * Initial(means zero) needed for the mobile device users before upgrading, which means ready to download.
     */
    READY,

    /**
     * Treated like a user pause: the next start resumes from the stored downloaded size.
     */
    NETWORK_ABSENT,

    SDCARD_NOT_MOUNTED,
    SPACE_NOT_ENOUGH,
    URL_INVALID,
    SERVER_FILE_SIZE_ERROR,
    NO_RECORD_ERROR,
    IO_ERROR,
    /**
     * When downloading is starting.
     */
    IN_PROGRESS,

    /**
     * After finished successfully for total size matching.
     */
    COMPLETED,

    COMPLETED_MD5_ERROR,

    /**
     * Paused by user dynamically.
     */
    PAUSED_BY_USER,

    /**
     * When error occurs during the check upgrade process
     */
    CHECK_UPGRADE_ERROR,
    /**
     * When patch file md5 validate error
     */
    COMPLETED_PATCH_MD5_ERROR,
    /**
     * When error occurs during merge total package from the old package and the patch file
     */
    COMPLETED_PATCH_MERGE_ERROR,
    /**
     * When total package md5 validate error after merge total package
     */
    COMPLETED_PATCH_MERGE_MD5_ERROR,
    ;

}
