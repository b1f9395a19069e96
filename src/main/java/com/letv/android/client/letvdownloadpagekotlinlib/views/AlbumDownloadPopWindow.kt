/*
 * Shows a right-anchored, full-height landscape panel in a dialog, where the user selects items to
 * download, picks a download stream quality, and opens the download list or storage management.
 * The dialog takes a shared controller from the download page activity and hands it this fragment
 * and its view. It then reacts to RxBus events that toggle the pick button, the capacity text and
 * the initially hidden rows. The bus subscription is added in onResume and dropped in onDismiss.
 * The button label, the highlighted list entry and the inner StreamSelector all follow one value,
 * streamLevel, which is read from preferences when the view is built. Turning the device to
 * portrait closes the panel.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.views

import com.letv.android.client.commonlib.utils.DeviceUtils2
import controller.DownloadPageController2
import event.CapacityRefreshEvent
import app.event.DismissEvent
import app.event.EnabledFlag
import app.event.IdHolder
import app.event.PositionInfo
import app.event.TextHolder
import app.event.VisibleFlag

/**
 * Lifecycle order matters here: onCreateDialog fetches the controller, onCreateView builds and
 * sizes the panel, onViewCreated hides optional rows after the first layout, and onResume labels
 * the stream button and subscribes to the bus.
 */
class AlbumDownloadPopWindow : androidx.fragment.app.DialogFragment(), android.view.View.OnClickListener {

    private var pickButton: android.widget.TextView? = null
    private var checkListButton: android.widget.TextView? = null
    private var streamButton: android.widget.TextView? = null
    /**
     * Shared with the hosting activity's page and null until onCreateDialog runs, so every use
     * goes through a safe call.
     */
    private var downloadController: DownloadPageController2? = null
    /**
     * Built from the saved stream level in onCreateView and re-initialised by TextHolder events;
     * StreamSelector reads its has* flags to decide which quality entries appear.
     */
    private var streamSupporter: com.letv.download.download.DownloadStreamSupporter? = null
    private var streamSelector: AlbumDownloadPopWindow.StreamSelector? = null
    private val tag = "Le_Down_PopWindow"
    private var capacityText: android.widget.TextView? = null
    private var manageSpaceView: android.view.View? = null
    private var capacityProgress: android.widget.ProgressBar? = null
    private var streamLayoutView: android.view.View? = null
    /**
     * Holds the single bus subscription. It is set back to null on unsubscribe so the next
     * subscribeRxBus builds a fresh composite, because an unsubscribed RxJava 1
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private var subscriptions: rx.subscriptions.CompositeSubscription? = null
    /**
     * Current quality on a 0 to 7 scale, where 0 is labelled low and 7 is labelled 4K, matching
     * the tags StreamSelector puts on its entries; it stays 1 until onCreateView reads the saved
     * preference.
     */
    private var streamLevel = 1

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // The panel is laid out for landscape only, so rotating to portrait while it shows closes
        // it; a rotation while it is not visible does nothing.
        if (isVisible && newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the module's full-screen dialog style; the real width, height and gravity are
        // set later in onCreateView.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, com.letv.android.client.letvdownloadpagekotlinlib.R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        // DialogFragment calls onCreateDialog before onCreateView, so fetching the controller here
        // makes it available for the attach call when the view is built.
        downloadController = com.letv.android.client.letvdownloadpagekotlinlib.album.DownloadVideoPageActivity.getDownloadController()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        com.letv.core.utils.LogInfo.log(tag, "onCreateView...")
        // Touching outside the window closes the panel, as does a tap on the root view set up
        // below.
        dialog!!.setCanceledOnTouchOutside(true)
        val menuView = inflater.inflate(com.letv.android.client.letvdownloadpagekotlinlib.R.layout.album_download_pop, null)
        pickButton = menuView.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_pick)
        checkListButton = menuView.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_check_download_list)
        // The saved level is read before the supporter is built, since both the supporter and the
        // button label set in onResume depend on it.
        streamLevel = com.letv.core.db.PreferencesManager.getInstance().getCurrentDownloadStream()
        streamSupporter = com.letv.download.download.DownloadStreamSupporter(streamLevel, true)
        streamButton = menuView.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_select_stream)
        streamButton?.setOnClickListener(this)
        // The whole button row and the stream button both open the stream list through the same
        // onClick branch.
        menuView.findViewById<android.view.View>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.btns)!!.setOnClickListener(this)
        // StreamSelector looks up the stream list and the main content from the inflated root, so
        // it can only be created after inflation.
        streamSelector = StreamSelector(menuView)
        streamButton?.setOnClickListener(this)
        pickButton?.setOnClickListener(this)
        checkListButton?.setOnClickListener(this)
        capacityText = menuView.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.textv_available_capacity)
        capacityProgress = menuView.findViewById<android.widget.ProgressBar>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.progressbar_capacity)
        manageSpaceView = menuView.findViewById<android.view.View>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.download_videos_manage_space)
        streamLayoutView = menuView.findViewById<android.view.View>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.btns)
        manageSpaceView?.setOnClickListener(this)
        // Taps on the root that no child consumes dismiss the panel; children with their own
        // listeners keep their clicks.
        menuView.setOnClickListener { _ -> dismiss() }
        menuView.layoutParams = android.widget.RelativeLayout.LayoutParams(-1, -1)
        // Binds the controller to this fragment and view; afterwards it is asked to reset its
        // layout, update capacity and act on picks and stream changes.
        downloadController?.attach(this, menuView)
        // The landscape navigation bar width is added when a bar exists, so the 400dp content area
        // is not reduced by it. For example, a 126px bar plus 400dp at density 3 (1200px) gives a
        // 1326px window; without a bar the width is just 1200px.
        val width = if (com.letv.core.BaseApplication.getInstance().hasNavigationBar()) com.letv.core.BaseApplication.getInstance().getNavigationBarLandscapeWidth() else 0
        var realPopWidth = width + com.letv.core.utils.UIsUtils.dipToPx(400.0f)
        val screenHeight = com.letv.core.utils.UIsUtils.getScreenHeight()
        val window = dialog!!.window
        if (window != null) {
            // Full screen height, anchored to the right edge of the screen.
            window.setLayout(realPopWidth, screenHeight)
            window.setGravity(android.view.Gravity.RIGHT)
        }
        return menuView
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Drops the bus subscription so a dismissed panel stops reacting to events; onResume adds
        // it again if the panel resumes.
        unsubscribeRxBus()
    }

    override fun onResume() {
        super.onResume()
        // Back first closes an open stream list instead of the dialog. Only the key-down press is
        // consumed; with the list closed, the listener returns false and the dialog handles back
        // normally.
        getDialog()!!.setOnKeyListener(android.content.DialogInterface.OnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                android.view.KeyEvent.KEYCODE_BACK -> {
                    if (event.action == android.view.KeyEvent.ACTION_DOWN && streamSelector?.isStreamLayoutVisible() == true) {
                        streamSelector?.showContentWithoutStream()
                        return@OnKeyListener true
                    }
                    return@OnKeyListener false
                }
            }
            return@OnKeyListener false
        })
        // Labels the stream button from the saved level; a value outside 0 to 7 leaves the
        // layout's own text. Levels 3 and 4 map to the hd and shd strings, the same ones
        // StreamSelector sets for its 480p and 720p entries.
        when (streamLevel) {
            0 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_low)
            1 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_smooth)
            2 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_standard)
            3 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_hd)
            4 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_shd)
            5 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_1080p)
            6 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_2k)
            7 -> streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_4k)
        }
        // Capacity is refreshed on every resume, not only when a CapacityRefreshEvent arrives.
        downloadController?.updateCapacity(capacityText, capacityProgress)
        // Subscribes last, once the label and capacity views are ready for incoming events.
        subscribeRxBus()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after the first layout pass. The stream row and manage-space entry
        // become INVISIBLE, which keeps their space, until a VisibleFlag event shows them.
        this.view?.post(Runnable {
            downloadController?.resetLayout()
            streamLayoutView?.visibility = android.view.View.INVISIBLE
            manageSpaceView?.visibility = android.view.View.INVISIBLE
        })
    }

    @android.annotation.SuppressLint("CheckResult")
    private fun subscribeRxBus() {
        com.letv.core.utils.LogInfo.log("RxBus", "${AlbumDownloadPopWindow::class.java.simpleName}注册RxBus")
        // Created lazily, including after unsubscribeRxBus has cleared it.
        if (subscriptions == null) {
            subscriptions = rx.subscriptions.CompositeSubscription()
        }
        // hasNotSubs is true when a subscription is already present; in that case nothing is
        // added, so repeated onResume calls do not stack duplicate handlers.
        val hasNotSubs = subscriptions?.hasSubscriptions() == true
        if (!hasNotSubs) {
            com.letv.core.utils.LogInfo.log(tag, "${AlbumDownloadPopWindow::class.java.simpleName}添加RxBus Event")
            subscriptions?.add(
                    com.letv.core.utils.RxBus.getInstance().toObserverable()
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data ->
                                        when (data) {
                                            is PositionInfo -> {
                                                // In column 0, setCapacityTextVisible(true) hides
                                                // the capacity text and pick is enabled only when
                                                // the row is not 0; for example, row 0 column 0
                                                // disables pick and row 2 column 0 enables it. Any
                                                // other column shows the capacity text and leaves
                                                // pick as it was.
                                                if (data.column == 0) {
                                                    setCapacityTextVisible(true)
                                                    pickButton?.isEnabled = data.row != 0
                                                } else {
                                                    setCapacityTextVisible(false)
                                                }
                                            }
                                            is CapacityRefreshEvent -> downloadController?.updateCapacity(capacityText, capacityProgress)
                                            is EnabledFlag -> {
                                                // Pick follows the flag; the capacity text is hidden
                                                // while the controller reports a pending selection
                                                // and shown otherwise.
                                                pickButton?.isEnabled = data.enabled
                                                setCapacityTextVisible(downloadController?.hasPendingSelection() == true)
                                            }
                                            is DismissEvent -> dismiss()
                                            is VisibleFlag -> view?.post {
                                                streamLayoutView?.visibility = android.view.View.VISIBLE
                                                manageSpaceView?.visibility = android.view.View.VISIBLE
                                            }
                                            is TextHolder -> streamSupporter?.init(data.text)
                                        }
                                    },
                                    { error ->
                                        com.letv.core.utils.LogInfo.log("RxBus", "onError :${error.message}")
                                        // After an error the subscription has ended, so it is torn
                                        // down and rebuilt. Unsubscribing nulls the composite, so
                                        // subscribeRxBus starts with an empty one and adds the
                                        // handler again.
                                        unsubscribeRxBus()
                                        subscribeRxBus()
                                    }
                            )
            )
        }
    }

    private fun unsubscribeRxBus() {
        com.letv.core.utils.LogInfo.log("RxBus", "${AlbumDownloadPopWindow::class.java.simpleName}取消注册RxBus")
        if (subscriptions?.hasSubscriptions() == true) {
            subscriptions?.unsubscribe()
        }
        subscriptions = null
    }

    // true hides the capacity text, false shows it
    private fun setCapacityTextVisible(visible: Boolean) {
        if (visible) {
            capacityText?.visibility = android.view.View.GONE
        } else {
            capacityText?.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Posts an IdHolder carrying the given id on the bus; StreamSelector sends 5 when a user who
     * is not VIP taps a VIP-only quality.
     */
    private fun sendIdEvent(id: Int) {
        com.letv.core.utils.RxBus.getInstance().send(IdHolder(id))
    }

    /**
     * Routes clicks from the manage-space entry, the button row, the stream button, the download
     * list button and the pick button.
     */
    override fun onClick(v: android.view.View) {
        when (v.id) {
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.download_videos_manage_space -> {
                // Opens the download activity through the message bus with a config built by
                // create(0), then logs a statistics action whose page id depends on orientation.
                com.letv.core.messagebus.manager.LeMessageManager.getInstance().dispatchMessage(
                        com.letv.core.messagebus.message.LeMessage(1,
                                com.letv.android.client.commonlib.config.MyDownloadActivityConfig(context).create(0)))
                val pageIdsd =
                if (com.letv.core.utils.UIsUtils.isLandscape(activity)) com.letv.datastatistics.constant.PageIdConstant.fullPlayPage
                else com.letv.datastatistics.constant.PageIdConstant.downloadSelectionsPage
                com.letv.core.utils.StatisticsUtils.statisticsActionInfo(activity, pageIdsd, "0", "c652", "查看缓存", -1, null)
            }
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.btns, com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_select_stream -> {
                com.letv.core.utils.LogInfo.log(tag, "点击清晰度...")
                streamSelector?.showStreams(streamSupporter)
            }
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_check_download_list -> {
                // Skipped entirely, statistics call included, when isInHongKong returns true.
                if (!com.letv.core.utils.LetvUtils.isInHongKong()) {
                    com.letv.core.messagebus.manager.LeMessageManager.getInstance().dispatchMessage(com.letv.core.messagebus.message.LeMessage(1, com.letv.android.client.commonlib.config.MyDownloadActivityConfig(activity).create(1)))
                    com.letv.core.utils.StatisticsUtils.statisticsActionInfo(context, com.letv.datastatistics.constant.PageIdConstant.fullPlayPage, "0", "f01", "查看全部缓存", 1, null)
                }
            }
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.btn_pick -> {
                // Stored in the companion, so the time is shared by every instance of this dialog
                // in the process.
                lastPickTime = System.currentTimeMillis()
                // Null when no controller is attached; the value goes straight into the
                // confirmation text format.
                val pickCount = downloadController?.pickCount()
                com.letv.core.utils.StatisticsUtils.statisticsActionInfo(activity, com.letv.datastatistics.constant.PageIdConstant.fullPlayPage, "0", "f01", "全部下载", 2, null)
                // Asks for confirmation first: the first listener, logged as cancel, calls
                // cancelDownload, and the second logs statistics, then calls selectAll and
                // closeSelection.
                com.letv.core.utils.DialogUtil.showDialog(activity, context?.getString(com.letv.android.client.letvdownloadpagekotlinlib.R.string.le_make_sure_download_tips, pickCount),
                        "",
                        "",
                        "",
                        {
                            dialog, which ->
                            com.letv.core.utils.LogInfo.log(tag, "取消...")
                            dialog.dismiss()
                            downloadController?.cancelDownload()
                        },
                        {
                            dialog, which ->
                            com.letv.core.utils.LogInfo.log(tag, "全部下载...")
                            dialog.dismiss()
                            val pageId = if (com.letv.core.utils.UIsUtils.isLandscape(activity)) com.letv.datastatistics.constant.PageIdConstant.fullPlayPage else com.letv.datastatistics.constant.PageIdConstant.downloadSelectionsPage
                            com.letv.core.utils.StatisticsUtils.statisticsActionInfo(activity, pageId, "0", "c652", "全选", -1, null)
                            downloadController?.selectAll()
                            downloadController?.closeSelection()
                        }
                )
            }
        }

    }

/**
 * Inner class, so it reads and writes the dialog's streamLevel, streamButton and
 * downloadController directly. It switches between the stream list and the main content. The list
 * shows only qualities the supporter offers and highlights the current level, and each entry
 * carries its level as a tag.
 */
private inner class StreamSelector(rootView: android.view.View) : android.view.View.OnClickListener {
    /**
     * The !! calls make construction fail at once if the inflated layout lacks any of these views.
     */
    private val streamLayout: android.view.View = rootView.findViewById<android.view.View>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.layout_download_select_stream)!!
    private val contentWithoutStream: android.view.View = rootView.findViewById<android.view.View>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.content_without_stream)!!
    private val stream4k: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_4k)!!
    private val stream2k: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_2k)!!
    private val stream1080p: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_1080p)!!
    private val stream720p: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_720p)!!
    private val stream480p: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_480p)!!
    private val streamStandard: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_standard)!!
    private val streamSmooth: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_smooth)!!
    private val streamLow: android.widget.TextView = streamLayout.findViewById<android.widget.TextView>(com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_low)!!

    /**
     * A null flag, as produced by a null supporter, counts as false and hides the entry.
     */
    private fun setVisibleIf(flag: Boolean?, view: android.widget.TextView) {
        if (flag == true) {
            view.visibility = android.view.View.VISIBLE
        } else {
            view.visibility = android.view.View.GONE
        }
    }

    /**
     * Closes the list; called at the end of onClick and by the back-key handler.
     */
    fun showContentWithoutStream() {
        streamLayout.visibility = android.view.View.GONE
        contentWithoutStream.visibility = android.view.View.VISIBLE
    }

    fun bindStreams(supporter: com.letv.download.download.DownloadStreamSupporter?) {
        setVisibleIf(supporter?.has4k, stream4k)
        setVisibleIf(supporter?.has2k, stream2k)
        setVisibleIf(supporter?.has1080p, stream1080p)
        setVisibleIf(supporter?.has720p, stream720p)
        // The 480p entry follows hasSuperHd.
        setVisibleIf(supporter?.hasSuperHd, stream480p)
        setVisibleIf(supporter?.hasSmooth, streamSmooth)
        setVisibleIf(supporter?.hasStandard, streamStandard)
        setVisibleIf(supporter?.hasLow, streamLow)
        // Applied after the flags, so on low-end devices 2K and 4K stay hidden even when the
        // supporter offers them.
        if (DeviceUtils2.isLowEndDevice(com.letv.core.BaseApplication.getInstance())) {
            com.letv.core.utils.LogInfo.log(tag, "低端机不展示2K&4K码流！！！！")
            stream2k.visibility=android.view.View.GONE
            stream4k.visibility=android.view.View.GONE
        }
    }

    fun showStreams(supporter: com.letv.download.download.DownloadStreamSupporter?) {
        // Visibility is recomputed from the supporter each time the list opens, so a TextHolder
        // re-init takes effect on the next open.
        bindStreams(supporter)
        streamLayout.visibility = android.view.View.VISIBLE
        contentWithoutStream.visibility = android.view.View.GONE
        val normalColor = resources.getColor(com.letv.android.client.letvdownloadpagekotlinlib.R.color.letv_color_cccccc)
        val selectedColor = resources.getColor(com.letv.android.client.letvdownloadpagekotlinlib.R.color.letv_color_E42112)
        // Every entry is reset to the normal colour first so that only the current level is
        // highlighted; a level outside 0 to 7 highlights none.
        stream4k.setTextColor(normalColor)
        stream2k.setTextColor(normalColor)
        stream1080p.setTextColor(normalColor)
        stream720p.setTextColor(normalColor)
        stream480p.setTextColor(normalColor)
        streamStandard.setTextColor(normalColor)
        streamSmooth.setTextColor(normalColor)
        streamLow.setTextColor(normalColor)
        when (streamLevel) {
            7 -> stream4k.setTextColor(selectedColor)
            6 -> stream2k.setTextColor(selectedColor)
            5 -> stream1080p.setTextColor(selectedColor)
            4 -> stream720p.setTextColor(selectedColor)
            3 -> stream480p.setTextColor(selectedColor)
            2 -> streamStandard.setTextColor(selectedColor)
            1 -> streamSmooth.setTextColor(selectedColor)
            0 -> streamLow.setTextColor(selectedColor)
        }
    }

    fun isStreamLayoutVisible(): Boolean {
        return streamLayout.visibility == android.view.View.VISIBLE
    }

    /**
     * The tags mirror the streamLevel scale, so onClick reads the level from the tapped view
     * instead of mapping its id.
     */
    init {
        stream4k.tag = 7
        stream2k.tag = 6
        stream1080p.tag = 5
        stream720p.tag = 4
        stream480p.tag = 3
        streamStandard.tag = 2
        streamSmooth.tag = 1
        streamLow.tag = 0
        stream4k.setOnClickListener(this)
        stream2k.setOnClickListener(this)
        stream1080p.setOnClickListener(this)
        stream720p.setOnClickListener(this)
        stream480p.setOnClickListener(this)
        streamStandard.setOnClickListener(this)
        streamSmooth.setOnClickListener(this)
        streamLow.setOnClickListener(this)
        // The list background also listens, so a tap on its blank area matches no branch of the
        // when and just closes the list.
        streamLayout.setOnClickListener(this)
    }

    override fun onClick(v: android.view.View) {
        when (v.id) {
            com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_4k, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_2k, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_1080p, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_720p, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_480p, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_standard, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_smooth, com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_low -> {
                // stoi falls back to 1 if the tag text cannot be parsed; the tags set in init are
                // all in 0 to 7.
                val stream = com.letv.core.utils.BaseTypeUtils.stoi(v.tag.toString(), 1)
                // Picking the level already in use changes nothing, but the list still closes at
                // the end.
                if (stream != streamLevel) {
                    if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_4k) { // 4K
                        // 4K, 2K and 1080p require isVip. Otherwise an IdHolder(5) is sent and the
                        // early return keeps the list open with the level unchanged.
                        if (com.letv.core.db.PreferencesManager.getInstance().isVip()) {
                            streamLevel = stream
                            streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_4k)
                            // The controller receives the view id, not the numeric level.
                            downloadController?.onStreamPicked(v.id)
                        } else {
                            sendIdEvent(5)
                            return
                        }
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_2k) { // 2K
                        if (com.letv.core.db.PreferencesManager.getInstance().isVip()) {
                            streamLevel = stream
                            streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_2k)
                            downloadController?.onStreamPicked(v.id)
                        } else {
                            sendIdEvent(5)
                            return
                        }
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_1080p) { // 1080p
                        if (com.letv.core.db.PreferencesManager.getInstance().isVip()) {
                            streamLevel = stream
                            streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_1080p)
                            downloadController?.onStreamPicked(v.id)
                        } else {
                            sendIdEvent(5)
                            return
                        }
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_720p) { // 720p
                        streamLevel = stream
                        // 720p (tag 4) labels the button with stream_shd, matching onResume's
                        // label for level 4.
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_shd)
                        downloadController?.onStreamPicked(v.id)
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_480p) {
                        streamLevel = stream
                        // 480p (tag 3) uses stream_hd, matching onResume's label for level 3.
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_hd)
                        downloadController?.onStreamPicked(v.id)
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_standard) {
                        streamLevel = stream
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_standard)
                        downloadController?.onStreamPicked(v.id)
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_smooth) {
                        streamLevel = stream
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_smooth)
                        downloadController?.onStreamPicked(v.id)
                    } else if (v.id == com.letv.android.client.letvdownloadpagekotlinlib.R.id.stream_low) {
                        streamLevel = stream
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_low)
                        downloadController?.onStreamPicked(v.id)
                    } else { // smooth
                        streamLevel = stream
                        streamButton?.setText(com.letv.android.client.letvdownloadpagekotlinlib.R.string.stream_smooth)
                        downloadController?.onStreamPicked(v.id)
                    }
                }
            }
        }
        // Reached after every click except a refused VIP pick, including taps on the list
        // background.
        showContentWithoutStream()
    }
}

    companion object {
        /**
         * Shared across the process and written on each pick tap; it is not reset when a dialog
         * instance is destroyed.
         */
        private var lastPickTime: Long = 0
    }
}
