package downloadpage

import android.widget.TextView
import com.letv.core.bean.AlbumInfo
import com.letv.core.bean.DownloadPageConfig
import com.letv.core.bean.VideoListBean
import com.letv.download.download.DownloadStreamSupporter

/**
 * The page that hosts the download picker: how its episodes are paged, the episodes of each page
 * (keyed by page number, or by period in style 3), the album they belong to and the stream they
 * are downloaded in.
 */
interface IDownloadPage {
    fun getPageConfig(): DownloadPageConfig?

    fun getVideoListMap(): Map<String, VideoListBean>?

    /** The page (1-based) that holds the video playing now. */
    fun getCurrentPosition(): Int

    fun getStreamSupporter(): DownloadStreamSupporter?

    fun getTitleView(): TextView?

    fun getCurrentVid(): Long

    fun getAlbumInfo(): AlbumInfo?
}
