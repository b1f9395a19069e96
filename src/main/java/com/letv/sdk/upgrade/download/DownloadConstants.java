/*
 * Sizes and limits shared by the download classes; BUFFER_SIZE is 409,600 bytes per read.
 */
package com.letv.sdk.upgrade.download;

class DownloadConstants {

    static final int THREAD_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    static final int BUFFER_SIZE = 1024 * 400;
    static final int REDIRECT_MAX = 5;
    static final int CONNECT_TIME_OUT = 1000 * 10;
    static final int READ_TIME_OUT = 1000 * 10;

}
