/*
 * Describes one downloaded album (id, cover, title, total size, video count and several flags) and
 * passes it between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must keep the same field order. Only nine fields travel this way, so from, timestamp and
 * finishTimestamp come back at their defaults on the other side. Identity rests on aid alone.
 */
package com.letv.download.bean

import android.os.Parcel
import android.os.Parcelable

class DownloadAlbum : Parcelable {
    /**
     * 是否是从推荐页下载跳转
     */
    var isFrommRecom: Boolean = false
    /**
     * 专辑原来存储的aid
     */
    var aid: Long = 0
    /**
     * 专辑图片
     */
    var picUrl: String? = null
    /**
     * 专辑名称
     */
    var albumTitle: String? = null
    /**
     * 专辑总大小
     */
    var albumTotalSize: Long = 0
    /**
     * 专辑包含视频个数
     */
    var albumVideoNum: Int = 0
    /**
     * 是否是观看过的
     */
    var isWatch: Boolean = false
    /**
     * 专辑版本
     */
    var albumVersion: Int = 0

    /**
     * 加入缓存栏目数据
     */
    var from: Int = 0

    /**
     * 视频是否正常  默认值为可用，即正常视频
     */
    var isVideoNormal: Boolean = true

    var timestamp: Long = 0

    var finishTimestamp: Long = 0

    companion object {
        const val ALBUM_VERSION = 63

        @JvmField val CREATOR: Parcelable.Creator<DownloadAlbum> = object : Parcelable.Creator<DownloadAlbum> {
            override fun createFromParcel(`in`: Parcel): DownloadAlbum? {
                return DownloadAlbum(`in`)
            }

            override fun newArray(size: Int): Array<DownloadAlbum?> {
                return arrayOfNulls(size)
            }
        }
    }

    public constructor() {}
    /**
     * Reads fields in exactly the order writeToParcel writes them, and treats any nonzero byte as
     * true. A null parcel leaves every default in place.
     */
    constructor(`in`: Parcel?) : this() {
        if (`in` != null) {
            this.aid = `in`.readLong()
            this.picUrl = `in`.readString()
            this.albumTitle = `in`.readString()
            this.albumTotalSize = `in`.readLong()
            this.albumVideoNum = `in`.readInt()
            this.isWatch = `in`.readByte() != 0.toByte()
            this.albumVersion = `in`.readInt()
            this.isVideoNormal = `in`.readByte() != 0.toByte()
            this.isFrommRecom = `in`.readByte() != 0.toByte()
        }
    }

    /**
     * Two albums are equal when their aid matches, whatever their titles, sizes or flags differ,
     * so sets and maps keep one entry per aid.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (obj is DownloadAlbum) {
            return this.aid == obj.aid
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing rests on aid alone, matching equals; aid is truncated to Int, so large ids can
        // collide.
        return aid.toInt()
    }

    /**
     * True only from ALBUM_VERSION upward: 63 or 64 gives true, while 62 or an unset 0 gives
     * false.
     */
    fun isNewVersion(): Boolean {
        return albumVersion != 0 && albumVersion >= ALBUM_VERSION
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (out == null) {
            return
        }
        out.writeLong(this.aid)
        out.writeString(this.picUrl)
        out.writeString(this.albumTitle)
        out.writeLong(this.albumTotalSize)
        out.writeInt(this.albumVideoNum)
        // Booleans are written as 1 or 0 so that the reading constructor can test for a nonzero
        // byte.
        out.writeByte((if (this.isWatch) 1 else 0).toByte())
        out.writeInt(this.albumVersion)
        out.writeByte((if (this.isVideoNormal) 1 else 0).toByte())
        out.writeByte((if (this.isFrommRecom) 1 else 0).toByte())
    }

    override public fun describeContents(): Int {
        return 0
    }
}
