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
 * with its progress; the edit mode deletes the picked videos with their files. Launched without an
 * album (launch(context)) it hosts the local videos page, DownloadLocalDetailFragment.
 */
class DownloadDetailActivity : BaseBatchDelActivity() {

    private val selectedVideos = LinkedHashSet<DownloadVideo>()
    private var aid: Long = 0
    private var downloading = false
    private var nameFilter: String? = null
    private var localFragment: DownloadLocalDetailFragment? = null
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
        initBatchDelView2()
        if (intent.getBooleanExtra(EXTRA_LOCAL, false)) {
            findViewById<View>(R.id.list)!!.visibility = View.GONE
            localFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? DownloadLocalDetailFragment
            if (localFragment == null) {
                localFragment = DownloadLocalDetailFragment()
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, localFragment!!).commit()
            }
            return
        }
        contentResolver.registerContentObserver(DownloadManager.DOWNLOAD_VIDEO_URI, true, observer)
        reload()
    }

    /** Shows only the videos whose name holds the given text. */
    fun filter(text: String) {
        nameFilter = text
        reload()
    }

    override fun onDestroy() {
        if (localFragment == null) contentResolver.unregisterContentObserver(observer)
        adapter.changeCursor(null)
        super.onDestroy()
    }

    private fun reload() {
        val name = nameFilter
        val byName = if (name == null) "" else " and name like ?"
        val nameArg = if (name == null) emptyArray() else arrayOf("%" + name + "%")
        adapter.changeCursor(if (downloading)
            contentResolver.query(DownloadManager.DOWNLOAD_VIDEO_URI, null, "state != ?" + byName, arrayOf("4") + nameArg, "timestamp asc")
        else
            contentResolver.query(DownloadManager.DOWNLOAD_VIDEO_URI, null, "aid = ? and state = ?" + byName, arrayOf(aid.toString(), "4") + nameArg, "ord asc"))
    }

    /** In edit mode a click picks or drops the video; else a paused video is resumed, a finished one plays. */
    private fun onVideoClick(item: DownloadingMainItem, video: DownloadVideo) {
        if (isEditMode()) {
            if (!selectedVideos.removeAll { it.vid == video.vid }) selectedVideos.add(video)
            item.bindVideo(video)
            updateSelection(selectedVideos.size, selectedVideos.size == adapter.count)
        } else if (video.state == 3) {
            DownloadManager.resumeDownload(video.vid)
        } else if (video.state == 4) {
            DownloadFinishMainAdapter.playFinished(this, video)
        }
    }

    fun isEditing(): Boolean = isEditMode()

    override fun showEditMode() {
        localFragment?.let { return it.showEditMode() }
        adapter.notifyDataSetChanged()
    }

    override fun showEditEntry() {
        localFragment?.let { return it.showEditEntry() }
        adapter.notifyDataSetChanged()
    }

    override fun refreshCheckStates() {
        localFragment?.let { return it.refreshCheckStates() }
        selectedVideos.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getSelectedCount(): Int = localFragment?.getSelectedCount() ?: selectedVideos.size

    override fun isEmpty(): Boolean = localFragment?.isEmpty() ?: (adapter.count == 0)

    override fun onSelectAll() {
        localFragment?.let { return it.onSelectAll() }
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
        localFragment?.let { return it.onDelete() }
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
        private const val EXTRA_LOCAL = "local"

        /** The local videos (no album). */
        @JvmStatic
        fun launch(context: Context?) {
            context ?: return
            val intent = Intent(context, DownloadDetailActivity::class.java)
            intent.putExtra(EXTRA_LOCAL, true)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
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
