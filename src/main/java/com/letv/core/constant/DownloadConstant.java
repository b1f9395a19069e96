package com.letv.core.constant;

/**
 * Where downloads go, and how many run at once.
 */
public class DownloadConstant {
    public static final String DOWNLOAD_LOCATION_DIR = "/letv/download";
    public static final int DEFAULT_MAX_DOWNLOAD_JOB_NUM_LIMIT = 1;
}
