package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import adapter.BaseCursorAdapter
import com.letv.android.client.commonlib.activity.BaseBatchDelActivity
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager
import java.util.LinkedHashSet

/**
 * The videos of one downloaded album, or (launchDownloading) the videos still downloading, each
 * with its progress; the edit mode deletes the picked videos with their files.
 */
class DownloadDetailActivity : BaseBatchDelActivity() {

    private val selectedVideos = LinkedHashSet<DownloadVideo>()
    private var aid: Long = 0
    private var downloading = false
    private lateinit var adapter: BaseCursorAdapter

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_main)
        aid = intent.getLongExtra(EXTRA_AID, 0)
        downloading = intent.getBooleanExtra(EXTRA_DOWNLOADING, false)
        findViewById<TextView>(R.id.common_nav_title)!!.text =
                if (downloading) getString(R.string.downloading) else intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.common_nav_left)!!.setOnClickListener { finish() }
        val activity = this
        adapter = object : BaseCursorAdapter(this, null, false) {
            override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View =
                    LayoutInflater.from(context).inflate(R.layout.item_all_download_downloading, null)

            override fun bindView(view: View, context: Context, cursor: Cursor?) {
                val video = DownloadManager.getDownloadVideo(cursor) ?: return
                val item = view as DownloadingMainItem
                item.setBaseBatchDelActivity(activity)
                item.setDownloadDeleteSet(selectedVideos)
                item.bindVideo(video)
                item.setOnClickListener { onVideoClick(item, video) }
            }
        }
        findViewById<ListView>(R.id.list)!!.adapter = adapter
        contentResolver.registerContentObserver(DownloadManager.DOWNLOAD_VIDEO_URI, true, observer)
        reload()
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(observer)
        adapter.changeCursor(null)
        super.onDestroy()
    }

    private fun reload() {
        adapter.changeCursor(if (downloading)
            contentResolver.query(DownloadManager.DOWNLOAD_VIDEO_URI, null, "state != ?", arrayOf("4"), "timestamp asc")
        else
            contentResolver.query(DownloadManager.DOWNLOAD_VIDEO_URI, null, "aid = ? and state = ?", arrayOf(aid.toString(), "4"), "ord asc"))
    }

    /** In edit mode a click picks or drops the video; else a waiting or paused video is resumed. */
    private fun onVideoClick(item: DownloadingMainItem, video: DownloadVideo) {
        if (isEditMode()) {
            if (!selectedVideos.removeAll { it.vid == video.vid }) selectedVideos.add(video)
            item.bindVideo(video)
            updateSelection(selectedVideos.size, selectedVideos.size == adapter.count)
        } else if (video.state == 3) {
            DownloadManager.resumeDownload(video.vid)
        }
    }

    fun isEditing(): Boolean = isEditMode()

    override fun showEditMode() {
        adapter.notifyDataSetChanged()
    }

    override fun showEditEntry() {
        adapter.notifyDataSetChanged()
    }

    override fun refreshCheckStates() {
        selectedVideos.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getSelectedCount(): Int = selectedVideos.size

    override fun isEmpty(): Boolean = adapter.count == 0

    override fun onSelectAll() {
        selectedVideos.clear()
        val cursor = adapter.cursor ?: return
        if (cursor.moveToFirst()) {
            do {
                DownloadManager.getDownloadVideo(cursor)?.let { selectedVideos.add(it) }
            } while (cursor.moveToNext())
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDelete() {
        for (video in selectedVideos) {
            DownloadManager.deleteDownloadVideoed(video.aid, video.vid)
        }
        selectedVideos.clear()
        exitEditMode()
        reload()
    }

    override fun onClick(v: View?) {
    }

    companion object {
        private const val EXTRA_AID = "aid"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_FROM = "from"
        private const val EXTRA_RECOM = "isRecom"
        private const val EXTRA_DOWNLOADING = "downloading"

        /** The local videos (no album). */
        @JvmStatic
        fun launch(context: Context?) {
            launch(context, 0, null, 0, false)
        }

        @JvmStatic
        fun launch(context: Context?, aid: Long, title: String?, from: Int, isRecom: Boolean) {
            context ?: return
            val intent = Intent(context, DownloadDetailActivity::class.java)
            intent.putExtra(EXTRA_AID, aid)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_RECOM, isRecom)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchDownloading(context: Context?) {
            context ?: return
            val intent = Intent(context, DownloadDetailActivity::class.java)
            intent.putExtra(EXTRA_DOWNLOADING, true)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
