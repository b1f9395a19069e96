package downloadpage

import com.letv.core.bean.VideoBean

/**
 * What a download picker page offers to the page around it: its episodes, the current one, and a
 * refresh after the download records change.
 */
interface DownloadLocalAdapter {
    fun resetSelection()

    fun refreshCurrentPage()

    fun getCurrentLocalAdapter(): DownloadLocalAdapter?

    fun getCurrentVideo(): VideoBean?

    fun getVideos(flag: Boolean, otherFlag: Boolean): MutableMap<Int, VideoBean>?

    fun getVideoMap(): MutableMap<Int, VideoBean>?
}
