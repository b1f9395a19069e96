/*
 * Tracks one byte range of a video download: its inclusive start and end, the bytes read so far, a
 * volatile cancel flag and the part's index.
 */
package com.letv.download.bean

import com.letv.core.bean.LetvBaseBean
import androidx.annotation.Keep

@Keep
public class PartInfoBean : LetvBaseBean {

    /**
     * vid
     */
    var vid: Long = 0
    /**
     * 分块起始点
     */
    var firstByte: Long = 0
    /**
     * 分块结束点
     */
    var lastByte: Long = 0
    /**
     * 当前下载完成的长度
     */
    var downloaded: Long = 0
    /**
     * 是否被取消
     */
    @Volatile
    var cancelled: Boolean = false

    var rowId: Long = 0

    private var total: Long = 0

    private var mDownloadVideo: DownloadVideo? = null

    var mPartIndex: Int = 0

    constructor(vid: Long, index: Int, from: Long, end: Long, readCount: Long, cancelled: Boolean) {
        this.vid = vid
        this.mPartIndex = index
        this.firstByte = from
        this.lastByte = end
        this.downloaded = readCount
        this.cancelled = cancelled
        // The range is inclusive, so firstByte 0 and lastByte 999 give a total of 1000, and the
        // no-argument constructor gets a total of 1.
        this.total = lastByte - firstByte + 1
    }

    constructor() : this(0, 0, 0, 0, 0, false)
}
