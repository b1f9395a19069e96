/*
 * Shows the MP4 videos that MediaStore knows about, lets the user rescan external storage and
 * deletes selected entries. On view creation, initViews2 builds the adapter and runs
 * queryLocalVideos on an RxJava io thread, then hands the result to the main thread. Tapping the
 * operation bar starts a media scan of the storage root. Its completion callback queries again,
 * stores the list under lock and posts MSG_FINISH_SCAN_LOCAL to FragmentHandler, which refreshes
 * the adapter and views. Deletion runs in an AsyncTask that removes database rows in the
 * background and then mirrors the removal in the adapter and localVideoList.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.android.client.letvdownloadpagekotlinlib.services.ScanningMediaService
import com.letv.android.client.letvdownloadpagekotlinlib.views.LeSearchLocalLoadingView
import com.letv.core.BaseApplication
import com.letv.core.bean.DownloadLocalVideoItemBean
import com.letv.core.db.DBManager
import com.letv.core.utils.DialogUtil
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.core.utils.ToastUtils
import com.letv.core.utils.UIsUtils
import com.letv.datastatistics.constant.PageIdConstant
import debug.DebugLog2
import java.io.File
import java.lang.ref.WeakReference
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as a java.util.Observer so that a notification carrying state 3 starts the same deletion as
 * onDelete, and as the click listener for the operation bar.
 */
class DownloadLocalDetailFragment : DownloadDetailBaseFragment(), Observer, View.OnClickListener {

    override val TAG = "DownloadLocalFragment"
    private var rootView: View? = null
    private var operationBar: RelativeLayout? = null
    private var operationBtn: TextView? = null
    private var loadingView: LeSearchLocalLoadingView? = null
    private var adapter: DownloadLocalDetailAdapter? = null
    private val enabled = true
    /**
     * Shared monitor: onScanFileCompleted writes the list and count under it, and
     * FragmentHandler.handleMessage reads and changes them under it.
     */
    val lock = Any()

    /**
     * Created in onCreate and emptied in onDestroy, so messages posted after destruction are
     * dropped.
     */
    private var handler: FragmentHandler? = null

    // 扫描获得的文件列表
    private var localVideoList: MutableList<DownloadLocalVideoItemBean>? = null
    /**
     * Kept equal to the list size whenever a whole list is stored, and incremented once per
     * MSG_PROGRESS_UPDATE item.
     */
    private var localVideoCount: Int = 0

    /** 正在扫描  */
    private var scanning = false
    /**
     * Set in onCreateView by casting the host activity; supplies isAllSelected and exitEditMode
     * for deletion and view refreshes.
     */
    private var detailActivity: DownloadDetailActivity? = null

    /**
     * Counts the adapter's selected items and returns 0 when there is no adapter or the selection
     * is empty.
     */
    override fun getSelectedCount(): Int {
            if (adapter != null) {
                val items = adapter?.selectedItems
                if (items != null && !items.isEmpty()) {
                    return items.size
                }
            }
            return 0
    }

    override fun onSelectAll() {
        adapter?.selectAll(true)
    }

    /**
     * A null list counts as not empty; only a non-null list with no items returns true.
     */
    override fun isEmpty() = localVideoList?.isEmpty() == true

    override fun showEditEntry() {
        updateViewState(false)
    }

    override fun showEditMode() {
        operationBar?.setVisibility(View.GONE)
    }

    override fun refreshCheckStates() {
        adapter?.selectAll(false)
    }

    override fun onDelete() {
        startDeleteTask()
    }

    /**
     * Steps: onPreExecute stops any scan, shows the dialog and broadcasts; doInBackground deletes
     * rows from the database; onPostExecute updates the in-memory copies, hides the dialog and
     * leaves edit mode through updateViewState(true).
     */
    private fun startDeleteTask() {
        object : AsyncTask<Void, Void, Void>() {

            override fun onPreExecute() {
                super.onPreExecute()

                if (scanning) {
                    stopScanning()
                }

                downloadDetailActivity?.toggleDialog()

                BaseApplication.getInstance().sendBroadcast(Intent("com.letv.download.delcomplete2"))
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)

                BaseApplication.getInstance().sendBroadcast(Intent("com.letv.download.delcomplete2"))

                // When every item is selected, both the adapter and localVideoList are emptied
                // outright instead of being removed item by item.
                if (detailActivity?.isAllSelected() == true) {
                    adapter?.clearItems()
                    // sync with localVideoList
                    localVideoList?.clear()
                } else {
                    // remove selected items from the adapter
                    adapter?.removeSelectedItems()
                    // sync with localVideoList
                    if (localVideoList != null) {
                        val selectedItems = adapter?.selectedItems
                        if (selectedItems != null) {
                            localVideoList?.removeAll(selectedItems)
                        }
                    }
                }

                downloadDetailActivity?.dismissDialog()

                updateViewState(true)

                StatisticsUtils.statisticsActionInfo(appContext, null, "0", "a431", null, 1, null)
            }

            /**
             * Runs off the main thread. It deletes all local-video rows when everything is
             * selected; otherwise it deletes only the selected items and skips the database when
             * the selection is null or empty.
             */
            override fun doInBackground(vararg params: Void?): Void? {
                // del db
                if (detailActivity?.isAllSelected() == true) {
                    DBManager.getInstance().localVideoTrace.delLocalVideoAll()
                } else {
                    val selectedItems = adapter?.selectedItems
                    if (selectedItems != null && !selectedItems.isEmpty()) {
                        DBManager.getInstance().localVideoTrace.delLocalVideoItem(selectedItems)
                    }
                }
                return null
            }
        }.execute()
    }

    /**
     * Queries MediaStore for external videos with mime type video/mp4, sorted by title, and builds
     * one bean per row. It runs on whichever thread calls it: the Rx io thread or the scan
     * callback.
     */
    private fun queryLocalVideos(context: Context): MutableList<DownloadLocalVideoItemBean> {
        val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_display_name", "_data", "_size", "duration", "mime_type", "width", "height"),
                "mime_type=? ",
                arrayOf("video/mp4"), "title"
        )

        val beans = ArrayList<DownloadLocalVideoItemBean>()
        while (cursor!!.moveToNext()) {
            val item = DownloadLocalVideoItemBean()
            // Cursor indexes 0–6 follow the projection order, so reordering the projection array
            // means changing these reads too.
            item.title = cursor.getString(0)
            item.path = cursor.getString(1)
            item.fileSize = cursor.getLong(2)
            item.fileDuration = cursor.getLong(3)
            item.videoType = cursor.getString(4)
            // Width and height are joined with "*"; for example, 1280 and 720 give "1280*720".
            item.video_W_H = cursor.getInt(5).toString() + "*" + cursor.getInt(6)
            beans.add(item)
        }

        cursor.close()
        return beans
    }

    /**
     * The argument must be a Bundle. Only state 3 (default 0) triggers deletion, and every other
     * state is ignored.
     */
    override fun update(observable: java.util.Observable?, o: Any?) {
        val bundle = o as Bundle
        val state = bundle.getInt("state", 0)
        if (state == 3) {
            startDeleteTask()
        }
    }

    /**
     * Chooses the visible view from the adapter: no adapter or an empty adapter shows the empty
     * tip, otherwise the list. haveDeleted also leaves edit mode, and when no scan is running the
     * button text returns to the scan label and the loading animation stops.
     */
    fun updateViewState(haveDeleted: Boolean) {
        if (adapter == null) {
            nullTipLayout?.setVisibility(View.VISIBLE)
            listView?.setVisibility(View.GONE)
            return
        } else if (adapter?.isEmpty == true) {
            nullTipLayout?.setVisibility(View.VISIBLE)
            listView?.setVisibility(View.GONE)

            // The operation bar is shown again only outside edit mode; showEditMode hides it.
            if (!downloadDetailActivity!!.isEditMode()) {
                operationBar?.setVisibility(View.VISIBLE)
            }
        } else {
            nullTipLayout?.setVisibility(View.GONE)
            listView?.setVisibility(View.VISIBLE)

            if (!downloadDetailActivity!!.isEditMode()) {
                operationBar?.setVisibility(View.VISIBLE)
            }
        }

        if (haveDeleted) {
            detailActivity?.exitEditMode()
        }

        if (!scanning) {
            if (operationBtn != null) {
                operationBtn?.setText(activity?.getResources()?.getString(com.letv.android.client.letvdownloadpagekotlinlib.R.string.btn_text_scan))
            }

            loadingView?.stop()
        }
    }

    /**
     * Time of the last accepted click in milliseconds; 0 means the first click is always accepted.
     */
    private var lastClickTime = 0L

    /**
     * 防止快速点击时间间隔
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        return if (0 <= timeD && timeD < 800) {
            true
        } else {
            lastClickTime = time
            false
        }
    }

    /**
     * Only the operation bar is handled. Without both storage permissions, an explanation dialog
     * is shown whose right button requests them. With the permissions, the storage root is scanned
     * if it exists and is readable; otherwise a toast is posted.
     */
    override fun onClick(view: View?) {
        if (isFastClick()) {
            return
        }

        when (view?.id) {
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.operation_bar -> {
                if (!EasyPermissions.hasPermissions(context, *PERMS_STORAGE)) {
                    DialogUtil.showDialog(activity,
                            appContext!!.resources.getString(R.string.permission_explain_for_storage_title),
                            appContext!!.resources.getString(R.string.permission_explain_for_storage_content),
                            appContext!!.resources.getString(R.string.permission_explain_left_bt),
                            appContext!!.resources.getString(R.string.permission_explain_right_bt),
                            { di, i -> onPermissionDialogCancel(di, i) },
                            { di, i -> onRequestPermissionClick(di, i) })
                } else {
                    val downLoadPath = Environment.getExternalStorageDirectory().absolutePath
                    val file = File(downLoadPath)
                    if (downLoadPath.isNotEmpty() && file.exists() && file.canRead()) {
                        // When the scan finishes, onScanFileCompleted runs, queries again and
                        // passes the UI update to the handler.
                        MediaScannerConnection.scanFile(context, arrayOf(downLoadPath), null) { path, uri ->
                            onScanFileCompleted(path, uri)
                        }

                        StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.localPage, "0", "e34", "扫描本地视频", 1, null)
                    } else {
                        handler?.post {
                            showPermissionDeniedToast()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // handleMessage and posted toasts run there.
        handler = FragmentHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = RelativeLayout.inflate(activity, R.layout.fragment_download_detail_local, null)

        // Both fields are set here, before onViewCreated and initViews2 use them.
        appContext = getActivity()?.applicationContext
        detailActivity = getActivity() as DownloadDetailActivity
        DebugLog2.log(getSimpleName2(), " MyLocalFragment onCreateView")

        val activity = getActivity()
        if (activity is DownloadDetailActivity) {
            activity.setRightNavVisible(false)
        }
        return rootView
    }

    /**
     * Stops any scan and drops the adapter and list. It then removes queued messages and clears
     * the handler's weak reference, so late scan callbacks find no fragment and return.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScanning()
        adapter = null
        localVideoList = null

        // clean handler queue
        handler?.removeCallbacksAndMessages(null)
        handler?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews2()

        // 本地页
        addAdView(PageIdConstant.localPage)
    }

    /**
     * 初始化控件2
     */
    private fun initViews2() {
        // Sets the shared navigation title, binds the list view to a single adapter (it is created
        // only if none exists) and then loads the videos asynchronously.
        val tv = getActivity()?.findViewById<TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.common_nav_title)
        tv?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.local)

        // On first creation localVideoList is still null, so the count starts at 0 until the async
        // query delivers a list.
        localVideoCount = localVideoList?.size ?: 0
        operationBar = rootView?.findViewById<RelativeLayout>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.operation_bar)
        operationBtn = rootView?.findViewById<TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.operation_btn)
        loadingView = rootView?.findViewById<LeSearchLocalLoadingView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.operation_icon)

        operationBar?.setOnClickListener(this)

        if (adapter == null) {
            val context = BaseApplication.getInstance().applicationContext
            adapter = DownloadLocalDetailAdapter(context)
        }

        adapter?.setList(localVideoList)
        adapter?.batchActivity = downloadDetailActivity

        listView?.setAdapter(adapter)
        listView?.setRecyclerListener(adapter)

        updateViewState(false)

        // Init Local Videos ...
        Observable.create<MutableList<DownloadLocalVideoItemBean>> { loadVideosInBackground(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<MutableList<DownloadLocalVideoItemBean>>() {
                    // Errors are ignored, so the list and views stay as they were.
                    override fun onError(throwable: Throwable) {
                    }

                    override fun onNext(list: MutableList<DownloadLocalVideoItemBean>) {
                        scanning = false
                        localVideoList = list
                        localVideoCount = list.size
                    }

                    // The adapter receives the list only here, after onNext has stored it, and
                    // edit mode is left so selections do not point at replaced items.
                    override fun onCompleted() {
                        adapter?.setList(localVideoList)

                        if (downloadDetailActivity!!.isEditMode()) {
                            downloadDetailActivity!!.exitEditMode()
                        }
                        updateViewState(true)
                    }

                })
    }

    // 耗时操作
    private fun loadVideosInBackground(it: Subscriber<in MutableList<DownloadLocalVideoItemBean>>) {
        // Emits exactly one list and then completes, so the subscriber sees one onNext followed by
        // onCompleted.
        val resultList = queryLocalVideos(context!!)
        it.onNext(resultList)
        it.onCompleted()
    }

    private fun onPermissionDialogCancel(di: DialogInterface, i: Int) {
        di.cancel()
    }

    private fun onRequestPermissionClick(di: DialogInterface, i: Int) {
        val permission = BaseApplication.getInstance().getString(com.letv.android.client.commonlib.R.string.permissions_granted)
        // Asks for both storage permissions with request code 100, then closes the explanation
        // dialog.
        EasyPermissions.requestPermissions(this, permission, 100, *PERMS_STORAGE)
        di.cancel()
    }

    /**
     * Called after media scan is completed
     * @param path File path corresponding to the scan result
     * @param uri The Uri corresponding to the scan result
     */
    private fun onScanFileCompleted(path: String?, uri: Uri?) {
        // Returns without doing anything if the fragment is no longer attached to a context.
        val ctx = context ?: return
        val list = queryLocalVideos(ctx)
        // The three fields are written together under lock so that handleMessage never sees a list
        // that does not match its count.
        synchronized(lock) {
            scanning = false
            localVideoList = list
            localVideoCount = list.size
        }

        handler?.sendEmptyMessage(FragmentHandler.MSG_FINISH_SCAN_LOCAL)
    }

    /**
     * 取消扫描
     */
    private fun stopScanning() {
        // Called before deletion and from onDestroy. It clears the flag before updateViewState so
        // that the button text and loading animation are reset.
        scanning = false
        ScanningMediaService.stopScan(activity as Context)
        updateViewState(false)
    }

    private fun showPermissionDeniedToast() {
        UIsUtils.showToast(com.letv.download.R.string.permission_denied)
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive.
     * handleMessage returns as soon as the reference is empty.
     */
    private class FragmentHandler(localFragment: DownloadLocalDetailFragment) : Handler() {

        private val ref: WeakReference<DownloadLocalDetailFragment>

        private val fragment: DownloadLocalDetailFragment?
            get() = this.ref.get()

        init {
            ref = WeakReference(localFragment)
        }

        override fun handleMessage(msg: Message) {

            val fragment = fragment?:return

            LogInfo.log(fragment.getSimpleName2(), "handleMessage msg.obj: " + msg.data + " what :" + msg.what)
            // The whole message is processed under the fragment's lock, the same one
            // onScanFileCompleted writes under.
            synchronized<Unit>(fragment.lock) {
                val data = msg.data
                val bundle = msg.data
                bundle?.setClassLoader(FragmentHandler::class.java.classLoader)
                when (msg.what) {
                    // Appends one scanned item from key "item". It returns if the fragment has no
                    // activity, increments the count, shows it in the button (for example, the
                    // sixth item shows 6 in text_scaning_num) and adds the item to the adapter.
                    MSG_PROGRESS_UPDATE -> {
                        val item = data?.getParcelable<DownloadLocalVideoItemBean>("item")
                        if (fragment.activity == null) {
                            return
                        }

                        LogInfo.log("onProgressUpdate", "onProgressUpdate>><< item " + item)

                        fragment.localVideoCount++

                        (fragment.localVideoList as MutableList<DownloadLocalVideoItemBean?>?)?.add(item)

                        var opText: String? = null
                        val resources = this.fragment?.activity?.resources
                        if (resources != null) {
                            opText = resources.getString(R.string.text_scaning_num, this.fragment?.localVideoCount.toString())
                        }

                        fragment.operationBtn?.text = opText

                        fragment.adapter?.addItem(item)

                        if (fragment.downloadDetailActivity!!.isEditMode()) {
                            fragment.downloadDetailActivity!!.exitEditMode()
                        }
                    }
                    // Resets the count, the list and the adapter to empty.
                    MSG_FINISH_SCAN_MOBILE -> {
                        fragment.localVideoCount = 0
                        fragment.localVideoList?.clear()
                        fragment.adapter?.clearItems()
                    }
                    // Sent by onScanFileCompleted. An empty list shows the "nothing found" toast;
                    // a null list compares as not 0, so it shows the "scan over" toast. The
                    // adapter then gets the list and the views refresh with edit mode left.
                    MSG_FINISH_SCAN_LOCAL -> {

                        Log.d("checkThread", "thread6=" + Thread.currentThread().name)

                        if (fragment.localVideoList?.size == 0) {
                            ToastUtils.showToast(fragment.appContext, R.string.tip_scan_null_toast)
                        }else{
                            ToastUtils.showToast(fragment.appContext, R.string.tip_scan_over)
                        }

                        fragment.adapter?.setList(fragment.localVideoList)

                        if (fragment.downloadDetailActivity!!.isEditMode()) {
                            fragment.downloadDetailActivity!!.exitEditMode()
                        }
                        fragment.updateViewState(true)
                    }
                    // Replaces the list with the parcelable list under key "list". A missing
                    // bundle or key gives a null list and count 0, and the "scan over" toast is
                    // shown.
                    MSG_FINISH_SCAN_LOCAL2 -> {
                        fragment.scanning = false
                        val listT = if (data != null) data.getParcelableArrayList<DownloadLocalVideoItemBean>("list") else null
                        fragment.localVideoList = listT
                        fragment.localVideoCount = fragment.localVideoList?.size ?: 0

                        if (listT?.size == 0){
                            ToastUtils.showToast(fragment.appContext, R.string.tip_scan_null_toast)
                        }else{
                            ToastUtils.showToast(fragment.appContext, R.string.tip_scan_over)
                        }

                        fragment.adapter?.setList(fragment.localVideoList)

                        if (fragment.downloadDetailActivity!!.isEditMode()) {
                            fragment.downloadDetailActivity!!.exitEditMode()
                        }
                        fragment.updateViewState(true)
                    }
                }
            }
        }

        /**
         * Empties the weak reference so that any later message returns at once.
         */
        fun clear() {
            ref.clear()
        }

        companion object {

            /**
             * Message codes for the what values: 3 adds one item, 1 clears everything, and 4 and 2
             * finish a scan using the stored list or a bundled list.
             */
            val MSG_PROGRESS_UPDATE = 3
            val MSG_FINISH_SCAN_MOBILE = 1
            val MSG_FINISH_SCAN_LOCAL = 4
            val MSG_FINISH_SCAN_LOCAL2 = 2
        }
    }

    override fun getSimpleName2() = TAG

    companion object {
        /**
         * Both permissions must be granted before the operation bar starts a scan.
         */
        private val PERMS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
