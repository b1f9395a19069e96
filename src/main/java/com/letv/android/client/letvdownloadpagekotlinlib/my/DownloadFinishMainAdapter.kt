/*
 * Backs the finished-downloads list of the download screen, where each row is an album read from
 * the cursor. Tapping a row toggles it in edit mode; otherwise it opens the album's detail screen
 * or plays its only finished video. Long-pressing a row opens a popup with delete and transfer
 * actions. The set of selected albums is shared with every bound row and is passed to a background
 * delete task that notifies the activity before and after it runs. playFinished plays either a
 * downloaded file or a local file path and then updates the watched state.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig
import com.letv.android.client.commonlib.config.VideoTransferEntryActivityConfig
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.core.utils.UIsUtils
import com.letv.datastatistics.constant.PageIdConstant
import com.letv.download.bean.DownloadAlbum
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadFileNameHelper
import com.letv.download.manager.DownloadManager
import logging.DebugLog2
import logging.DebugLog3
import java.io.File
import java.util.LinkedHashSet

class DownloadFinishMainAdapter(context: Context, cursor: Cursor?, flags: Int) : DownloadLocalBaseAdapter(context as DownloadActivity, cursor, flags) {

    /**
     * Insertion-ordered selection that is handed to every bound row, so the rows and this adapter
     * work on one set. The delete path and the click path lock on it while they change or read it.
     */
    val selectedAlbums: MutableSet<DownloadAlbum?> = LinkedHashSet()

    /**
     * Assigned anew on every long-press in showPopMenu. The two popup handlers dismiss it, and
     * they can only run after that assignment.
     */
    private lateinit var popMenu: PopupWindow

    val selectedCount2: Int
        get() = selectedAlbums.size

    /**
     * Removal runs off the main thread, while onPreExecute and onPostExecute run on the UI thread
     * to bracket it with the activity's start and finish callbacks.
     */
    override fun onDelete() {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
                synchronized(selectedAlbums) {
                    if (selectedAlbums != null && !selectedAlbums.isEmpty()) {
                        // One id per selected album, in selection order, with a null album giving
                        // 0. For example, selecting albums with aid 5 and then aid 9 gives [5, 9].
                        val ids = LongArray(selectedAlbums.size)
                        var i = 0
                        for (downloadAlbum in selectedAlbums) {
                            ids[i++] = downloadAlbum?.aid ?: 0L
                            DebugLog2.v(" user delete album albumTitle: + " + downloadAlbum?.albumTitle)
                        }
                        DownloadManager.removeDownloadAlbum(ids, 0)
                    }

                    return null
                }
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                activity.onDeleteFinish()
            }

            override fun onPreExecute() {
                super.onPreExecute()
                activity.onDeleteStart()
            }
        }.execute()
    }

    /**
     * Listeners are replaced on every bind, so each one captures the album of the row's current
     * cursor position.
     */
    override fun bindView(view: View, context: Context, cursor: Cursor?) {
        val downloadFinishItem: DownloadFinishItem = view as DownloadFinishItem
        val downloadAlbum: DownloadAlbum? = DownloadManager.getDownloadAlbum(cursor)
        downloadFinishItem.setOnClickListener { v -> onAlbumClick(downloadAlbum, downloadFinishItem, v) }
        // A long press opens the delete/transfer popup anchored on this row.
        downloadFinishItem.setOnLongClickListener { v ->
            showPopMenu(v, downloadAlbum)
            false
        }
        // The row gets the shared selection and the activity so it can draw and update its own
        // check state.
        downloadFinishItem.setDeleteAlbumSet(selectedAlbums)
        downloadFinishItem.setBatchDel(activity)
        downloadFinishItem.bindAlbum(downloadAlbum)
    }

    /**
     * Emptiness comes from DownloadManager's downloaded data, not from this cursor's row count.
     */
    override fun isAdapterEmpty(): Boolean {
        val isHas = DownloadManager.isHasDownloadedData()
        LogInfo.log(logTag, "isAdapterEmpty isHas:  + $isHas")
        return !isHas
    }

    override fun notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated()
        LogInfo.log(logTag, " >>><< notifyDataSetInvalidated:  ")
    }

    override fun showEditMode() {
    }

    override fun onSelectAll() {
        setAllSelected(true)
    }

    override fun refreshCheckStates() {
        setAllSelected(false)
    }

    override fun showEditEntry() {
    }

    /**
     * In edit mode a tap toggles selection. Otherwise it decides between opening the album detail
     * screen and playing the video directly.
     */
    private fun onAlbumClick(downloadAlbum: DownloadAlbum?, downloadFinishItem: DownloadFinishItem, v: View) {
        if (activity.isEditMode()) {
            synchronized(selectedAlbums) {
                if (!selectedAlbums.contains(downloadAlbum)) {
                    selectedAlbums.add(downloadAlbum)
                    downloadFinishItem.checkBox?.setImageResource(R.drawable.selected_red)
                } else {
                    selectedAlbums.remove(downloadAlbum)
                    downloadFinishItem.checkBox?.setImageResource(R.drawable.select_none)
                }
            }
            // An empty or missing cursor skips both the count update and the refresh. The second
            // argument is true when every cursor row is selected, e.g. 3 selected out of 3 rows.
            cursor?.count?.takeIf { it > 0 }?.apply {
                activity.updateSelectCount(selectedAlbums.size, selectedAlbums.size == this)
                notifyDataSetChanged()
            }
        } else {

            DebugLog2.v(" download video click albumVideoNum  " + downloadAlbum?.albumVideoNum + " isNewVersion : " + downloadAlbum?.isNewVersion() + " isVideoNormal: " + downloadAlbum?.isVideoNormal)

            // Opens the detail screen only when the album is normal and is not an old-version
            // album with at most one video. For example, 3 videos and normal go to detail. 1
            // video, not new version, goes to the else branch, as does any album that is not
            // normal.
            if (!((downloadAlbum?.albumVideoNum ?: 0) <= 1 && !(downloadAlbum?.isNewVersion() ?: false)) && (downloadAlbum?.isVideoNormal ?: false)) {
                DownloadDetailActivity.launch(mContext, downloadAlbum?.aid ?: 0, downloadAlbum?.albumTitle, activity.getFromPage(), downloadAlbum?.isFrommRecom ?: false)
            } else {
                val downloadManager: DownloadManager = DownloadManager
                // Plays only when exactly one finished video exists for the aid. With zero or
                // several, the tap does nothing.
                val arrayDownloadVideo = downloadManager.getDownloadVideoFinishByAid(downloadAlbum?.aid ?: 0)
                if (arrayDownloadVideo != null && arrayDownloadVideo.size == 1) { //只有一个视频 直接播
                    DebugLog3.log(logTag, "only one video play")
                    playFinished(mContext, arrayDownloadVideo[0])
                }
            }
        }
    }

    /**
     * Always starts from an empty set, so select-all rebuilds the set and clear-all empties it.
     * For example, a count of 5 reads cursor rows 0 to 3.
     */
    private fun setAllSelected(isSelectAll: Boolean) {
        selectedAlbums.clear()
        if (isSelectAll) {
            // count holds the header row as well, so 0 until count - 1 covers every cursor row.
            for (i in 0 until count - 1) {
                val cursor = getItem(i) as Cursor
                selectedAlbums.add(DownloadManager.getDownloadAlbum(cursor))
            }
        }
        notifyDataSetChanged()
    }

    override fun getSelectedCount(): Int = selectedCount2

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_download_detail_finish, null)
        return view
    }

    /**
     * The header still takes up a list row, but its title and checkbox are hidden, so nothing in
     * it shows.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = View.inflate(mContext, R.layout.item_download_title_with_checkbox, null)
        val tvTitle = view.findViewById<View>(R.id.title) as TextView
        tvTitle.visibility = View.GONE
        val checkBox = view.findViewById<View>(R.id.checkbox) as ImageView
        checkBox.visibility = View.GONE
        return view
    }

    /**
     * Builds a new popup on each long press. The x offset centres the popup on the row (row 720
     * wide, popup 200 gives 260), and the negative y offset lifts it from the anchor's bottom edge
     * to above the row.
     */
    private fun showPopMenu(v: View, downloadAlbum: DownloadAlbum?) {
        val view = View.inflate(mContext, R.layout.pop_vt_delete, null)
        val tvDelete = view.findViewById<View>(R.id.delete) as TextView
        tvDelete.setOnClickListener { v -> onDeleteClick(downloadAlbum, v) }
        val tvTransfer = view.findViewById<View>(R.id.video_transfer) as TextView
        tvTransfer.setOnClickListener { v -> onTransferClick(downloadAlbum, v) }
        val width = mContext.resources.getDimensionPixelOffset(R.dimen.download_main_finish_pop_menu_width)
        val height = mContext.resources.getDimensionPixelOffset(R.dimen.download_main_finish_pop_menu_height)
        popMenu = PopupWindow(view, width, height, true)
        popMenu.isOutsideTouchable = true
        popMenu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popMenu.isFocusable = true
        popMenu.showAsDropDown(v, v.width / 2 - width / 2, -v.height - height + 7)
        StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.downloadManagerPage, "19", "e40", null, -1, null)
    }

    /**
     * Adds the album to the shared selection and reuses onDelete, so any albums already selected
     * are deleted with it. A null album deletes nothing, but the popup is still dismissed.
     */
    private fun onDeleteClick(downloadAlbum: DownloadAlbum?, v: View) {
        if (downloadAlbum != null) {
            selectedAlbums.add(downloadAlbum)
            onDelete()
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.downloadManagerPage, "0", "e40", "删除", 2, null)
        }
        popMenu.dismiss()
    }

    /**
     * The album is only checked for null. The launched screen is not given the album.
     */
    private fun onTransferClick(downloadAlbum: DownloadAlbum?, v: View) {
        if (downloadAlbum != null) {
            VideoTransferEntryActivityConfig.launch(mContext, "054_")
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.downloadManagerPage, "0", "e40", "零流量传片", 1, null)
        }
        popMenu.dismiss()
    }

    /**
     * Every row of this adapter reports the same view type.
     */
    override fun getItemViewTypeOf(position: Int): Int = typeThree

    companion object {

        private val logTag = DownloadFinishMainAdapter::class.java.simpleName

        /** Plays a finished download from its file (an album's single video, or an episode of its detail). */
        @JvmStatic
        fun playFinished(context: Context, singleVideo: DownloadVideo) {
            // For transferType 0 the path is resolved from the video's download fields. For any
            // other type, picUrl is used directly as the file path.
            val file: File = if (singleVideo.transferType == 0) {
                DownloadFileNameHelper.getDownloadFile(singleVideo.filePath, singleVideo.isNew, singleVideo.vid, singleVideo.aid, singleVideo.ord)
            } else {
                File(singleVideo.picUrl)
            }
            DebugLog2.v(" download1 video click not play file exists " + file.exists() + " path : " + file.absolutePath)
            // A missing file shows a toast and deletes that video's download record instead of
            // playing.
            if (file.exists()) {
                if (singleVideo.transferType == 0) {
                    StatisticsUtils.setActionProperty("-", -1, PageIdConstant.downloadFinishPage)
                    // A downloaded video is played by album and video id, while any other transfer
                    // type is played from the absolute file path.
                    LeMessageManager.getInstance().dispatchMessage(LeMessage(1,
                            AlbumPlayActivityConfig(context)
                                    .createDownload(singleVideo.aid, singleVideo.vid, 11,
                                            PageIdConstant.downloadFinishPage)))
                } else {
                    StatisticsUtils.setActionProperty("-", -1, PageIdConstant.localPage)
                    LogInfo.LogStatistics("扫描本地视屏的播放")// 日志上报
                    LeMessageManager.getInstance().dispatchMessage(LeMessage(1, AlbumPlayActivityConfig(context).createLocal(file.absolutePath, 1)))
                }
                // A video not yet watched is marked watched. An already watched one updates the
                // album's watch state by aid instead.
                if (!singleVideo.isWatch) {
                    DownloadManager.updateDownloadWatched(singleVideo.aid, singleVideo.vid)
                } else {
                    DownloadManager.updateDownloadAlbumWatchByAid(singleVideo.aid)
                }
            } else {
                UIsUtils.showToast(R.string.download_file_no_exist)
                DownloadManager.deleteDownloadVideoed(singleVideo.aid, singleVideo.vid)
            }
        }
    }
}
