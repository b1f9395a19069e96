package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.letv.android.client.commonlib.activity.BaseBatchDelActivity
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.download.db.DownloadProvider
import com.letv.download.manager.DownloadManager

/**
 * My downloads: one row for the videos still downloading (it opens the downloading screen), then
 * the albums that have finished videos, then the row that opens the local videos. The edit mode
 * deletes the picked albums.
 */
class DownloadActivity : BaseBatchDelActivity() {

    private lateinit var downloadingAdapter: DownloadingMainAdapter
    private lateinit var finishAdapter: DownloadFinishMainAdapter
    private lateinit var localAdapter: DownloadLocalMainAdapter

    /** The one list: the downloading row first, then the finished section. */
    private val holderAdapter = object : BaseAdapter() {
        override fun getCount(): Int = downloadingAdapter.count + finishAdapter.count + localAdapter.count

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? =
                if (downloadingAdapter.isInRange(position)) downloadingAdapter.getView(position, null, parent)
                else if (finishAdapter.isInRange(position)) finishAdapter.getView(position, null, parent)
                else localAdapter.getView(position, null, parent)
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_main)
        findViewById<TextView>(R.id.common_nav_title)!!.setText(R.string.download)
        findViewById<View>(R.id.common_nav_left)!!.setOnClickListener { finish() }
        downloadingAdapter = DownloadingMainAdapter(this, null, 0)
        finishAdapter = DownloadFinishMainAdapter(this, null, 0)
        localAdapter = DownloadLocalMainAdapter(this, null, 0)
        downloadingAdapter.setHolderAdapter(holderAdapter)
        finishAdapter.setHolderAdapter(holderAdapter)
        findViewById<ListView>(R.id.list)!!.adapter = holderAdapter
        contentResolver.registerContentObserver(DownloadManager.DOWNLOAD_VIDEO_URI, true, observer)
        reload()
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(observer)
        downloadingAdapter.changeCursor(null)
        finishAdapter.changeCursor(null)
        super.onDestroy()
    }

    /** Reads both sections again from the download tables. */
    fun reload() {
        downloadingAdapter.changeCursor(contentResolver.query(DownloadManager.DOWNLOAD_VIDEO_URI, null,
                "state != ?", arrayOf("4"), "timestamp asc limit 1"))
        finishAdapter.headerCount = downloadingAdapter.count
        finishAdapter.changeCursor(contentResolver.query(DownloadManager.DOWNLOAD_ALBUM_URI, null,
                "aid in (select aid from " + DownloadProvider.TABLE_VIDEO + " where state = ?)", arrayOf("4"), "timestamp desc"))
        localAdapter.headerCount = downloadingAdapter.count + finishAdapter.count
        holderAdapter.notifyDataSetChanged()
    }

    fun getFromPage(): Int = intent.getIntExtra("from", 0)

    fun updateSelectCount(count: Int, isAllSelected: Boolean) {
        updateSelection(count, isAllSelected)
    }

    fun onDeleteStart() {
        toggleDialog()
    }

    fun onDeleteFinish() {
        dismissDialog()
        finishAdapter.selectedAlbums.clear()
        exitEditMode()
        reload()
    }

    override fun showEditMode() {
        localAdapter.headerCount = downloadingAdapter.count + finishAdapter.count
        holderAdapter.notifyDataSetChanged()
    }

    override fun showEditEntry() {
        localAdapter.headerCount = downloadingAdapter.count + finishAdapter.count
        holderAdapter.notifyDataSetChanged()
    }

    override fun refreshCheckStates() {
        finishAdapter.refreshCheckStates()
    }

    override fun getSelectedCount(): Int = finishAdapter.getSelectedCount()

    override fun isEmpty(): Boolean = downloadingAdapter.count == 0 && finishAdapter.isAdapterEmpty()

    override fun onSelectAll() {
        finishAdapter.onSelectAll()
    }

    override fun onDelete() {
        finishAdapter.onDelete()
    }

    override fun onClick(v: View?) {
    }
}
