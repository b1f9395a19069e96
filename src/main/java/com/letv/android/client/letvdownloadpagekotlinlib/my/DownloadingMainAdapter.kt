/*
 * Backs the in-progress downloads section of the download screen and binds each cursor video to a
 * DownloadingMainItem. Outside edit mode, tapping a row opens the downloading detail screen. In
 * edit mode rows are disabled and shown in their folder state. Selection, select-all and delete
 * are no-ops here, the selected count is always 0, and the adapter never reports itself empty.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.datastatistics.constant.PageIdConstant
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager
import java.util.LinkedHashSet

class DownloadingMainAdapter(context: Context, cursor: Cursor?, flags: Int) : DownloadLocalBaseAdapter(context as DownloadActivity, cursor, flags) {

    /**
     * Handed to every bound row, but nothing in this adapter adds to it or reads it.
     */
    private val selectedVideos = LinkedHashSet<DownloadVideo>()

    override fun bindView(view: View, context: Context, cursor: Cursor?) {
        val downloadVideo: DownloadVideo? = DownloadManager.getDownloadVideo(cursor)
        // Rows are bound only when the view is a DownloadingMainItem and the cursor yields a
        // video. Otherwise the view is left as it was and the problem is only logged.
        if (view is DownloadingMainItem && downloadVideo != null) {
            view.setBaseBatchDelActivity(activity)
            view.setDownloadDeleteSet(selectedVideos)
            view.bindVideo(downloadVideo)
            view.setOnClickListener { v ->
                if (!activity.isEditMode()) {
                    DownloadDetailActivity.launchDownloading(activity)
                    StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.downloadManagerPage, "0", "e39", "正在缓存", 2, null)
                }
            }
            // Rows are disabled in edit mode, and the same flag switches their folder display.
            view.setEnabled(!activity.isEditMode())
            view.setDownloadingFolder(activity.isEditMode())
        } else {
            if (downloadVideo == null) {
                LogInfo.log(logTag, "error:video ==null!!")
            }

            if (view is DownloadingMainItem) {
            } else {
                // the adapter's own cursor, not the one passed in
                LogInfo.log(logTag, "error:view not instanceof DownloadingMainItem,position=" + this.cursor?.position)
            }
        }
    }

    /**
     * Returns 0 for a null, closed or empty cursor, otherwise the cursor's row count, with no
     * extra rows added for headers.
     */
    override fun getCount(): Int {
        var count = 0
        val currentCursor = cursor
        if (currentCursor != null && !currentCursor.isClosed && currentCursor.count > 0) {
            count = currentCursor.count
        }
        return count
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the base row view, shifting the position by headerCount (position 1 with one
        // header gives row 0). convertView is recycled only when it is null or already a
        // DownloadingMainItem.
        return super.getBaseView(position - headerCount, (if (convertView == null || convertView is DownloadingMainItem) convertView else null), parent)
    }

    override fun showEditMode() {
    }

    override fun onSelectAll() {
    }

    override fun refreshCheckStates() {
    }

    override fun showEditEntry() {
    }

    override fun getSelectedCount(): Int = 0

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View = LayoutInflater.from(context).inflate(R.layout.item_all_download_downloading, null)

    override fun getItemViewTypeOf(position: Int): Int = typeTwo

    override fun onDelete() {
    }

    override fun isAdapterEmpty(): Boolean = false

    companion object {

        private val logTag = DownloadingMainAdapter::class.java.simpleName
    }
}
