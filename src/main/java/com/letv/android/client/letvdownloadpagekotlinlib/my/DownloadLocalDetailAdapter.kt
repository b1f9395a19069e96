/*
 * Lists local video files and supports a batch-edit mode for selecting and removing them.
 * downloadItems holds the rows shown, and selectedItems holds those the user picked while
 * batchActivity reports edit mode. A row tap toggles selection in edit mode and reports the count
 * to batchActivity; outside edit mode it plays the file after storage and existence checks.
 * removeSelectedItems and selectAll change the lists and refresh. As the RecyclerListener, the
 * adapter clears poster images from rows moved to the scrap heap.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.letv.android.client.commonlib.activity.BaseBatchDelActivity
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.DownloadLocalVideoItemBean
import com.letv.core.download.image.ImageDownloader
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.core.utils.StoreUtils
import com.letv.core.utils.ToastUtils
import com.letv.datastatistics.constant.PageIdConstant
import java.io.File

class DownloadLocalDetailAdapter(context: Context) : LetvBaseAdapter<DownloadLocalVideoItemBean>(context), AbsListView.RecyclerListener {

    private val downloadItems = ArrayList<DownloadLocalVideoItemBean>()
    /**
     * Holds items taken from downloadItems; removeSelectedItems matches entries by
     * contains/remove.
     */
    val selectedItems = ArrayList<DownloadLocalVideoItemBean>()
    /**
     * When null, every edit-mode check reads as false, so taps play the video.
     */
    var batchActivity : BaseBatchDelActivity? = null

    companion object {
        class ViewHolder {
            lateinit var mCheckBox: ImageView
            lateinit var mAlbumImageView: ImageView
            lateinit var statusImageView: ImageView
            lateinit var mAlbumNameTextView: TextView
            lateinit var mDescriptionTextView: TextView
        }
    }

    private fun onItemClicked(item: DownloadLocalVideoItemBean, holder: ViewHolder?, v: View?) {

        // Comparing with true treats a missing batchActivity as not editing.
        if (batchActivity?.isEditMode() == true) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item)
                holder?.mCheckBox?.setImageResource(R.drawable.selected_red)
            } else {
                selectedItems.remove(item)
                holder?.mCheckBox?.setImageResource(R.drawable.select_none)
            }
            // The second argument is true only when every row is selected, for example 3 of 3.
            batchActivity?.updateSelection(selectedItems.size, selectedItems.size == getCount())
        } else {
            playLocalVideo(mContext, item.path)
        }

    }

    private fun playLocalVideo(context: Context, path: String) {
        // Without an SD card, a toast is shown and playback stops here.
        if (!StoreUtils.isSdcardAvailable()) {
            ToastUtils.showToast(mContext, R.string.wo_flow_flow_no_net_toast)
            return
        }

        // The existence check runs only for a non-empty path; an empty path goes straight to
        // dispatch.
        if (path.isNotEmpty()) {
            val f = File(path)
            if (!f.exists()) {
                ToastUtils.showToast(mContext, R.string.toast_local_file_no)
                return
            }
        }

        StatisticsUtils.setActionProperty("-", -1, PageIdConstant.localPage)
        LogInfo.LogStatistics("扫描本地视屏的播放")

        // Playback starts by sending a message that carries a local-play config for the path.
        LeMessageManager.getInstance().dispatchMessage(LeMessage(1, AlbumPlayActivityConfig(context).createLocal(path, 1)))
    }

    /**
     * Returns null for a null view, and getView then skips all holder updates through safe calls.
     */
    private fun createViewHolder(view: View?): ViewHolder? {
        if (view == null) {
            return null
        }
        val holder = ViewHolder()
        holder.mCheckBox = view.findViewById(R.id.checkbox)!!
        holder.mAlbumImageView = view.findViewById(R.id.image)!!
        holder.statusImageView = view.findViewById(R.id.status)!!
        holder.mAlbumNameTextView = view.findViewById(R.id.name)!!
        holder.mDescriptionTextView = view.findViewById(R.id.desc)!!
        return holder
    }

    fun addItem(mdf: DownloadLocalVideoItemBean?) {
        if (mdf == null) {
            return
        }
        // Each add triggers its own refresh, so adding many items refreshes once per item.
        downloadItems.add(mdf)
        notifyDataSetChanged()
    }

    fun clearItems() {
        downloadItems.clear()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        var holder : ViewHolder?

        if (convertView == null) {
            view = RelativeLayout.inflate(mContext, R.layout.item_download_detail_finish, null)
            holder = createViewHolder(view)
            view?.tag = holder
        } else {
            // A recycled view carries the holder that was stored in its tag when it was created.
            holder = convertView.tag as ViewHolder
        }

        if (holder != null) {
            holder.mCheckBox.visibility = if (batchActivity?.isEditMode() == true) View.VISIBLE else View.GONE
        }

        var item = downloadItems[position]

        // The batch screen's all-selected flag marks every row, even ones not in selectedItems.
        if (batchActivity?.isAllSelected() == true || selectedItems.contains(item)) {
            holder?.mCheckBox?.setImageResource(R.drawable.selected_red)
        } else {
            holder?.mCheckBox?.setImageResource(R.drawable.select_none)
        }

        if (item != null) {

            // The placeholder is set first, so a recycled row does not keep the previous poster
            // before the file path is handed to ImageDownloader.
            holder?.mAlbumImageView?.setImageResource(R.drawable.poster_defualt_pic4)
            ImageDownloader.getInstance().download(holder?.mAlbumImageView, item.path)
            holder?.mAlbumNameTextView?.text = item.title
            // Shows the file size formatted with one decimal place.
            holder?.mDescriptionTextView?.text = LetvUtils.getGBNumber(item.fileSize, 1)

            // The listener is rebound on every bind, so a recycled view acts on its current item
            // and holder.
            view?.setOnClickListener { v -> this@DownloadLocalDetailAdapter.onItemClicked(item, holder, v) }
        }

        return view!!
    }

    override fun getCount(): Int {
        return downloadItems.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun removeSelectedItems() {
        for (item in selectedItems) {
            if (downloadItems.contains(item)) {
                downloadItems.remove(item)
            }
        }
        notifyDataSetChanged()
    }

    fun selectAll(select: Boolean) {
        if (select) {
            // The selection is cleared first, since addAll does not check for existing
            // entries.
            selectedItems.clear()
            selectedItems.addAll(downloadItems)
        } else {
            selectedItems.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Dropping the drawable frees the poster of a scrapped row; any error is printed, not thrown.
     */
    override fun onMovedToScrapHeap(view: View?) {
        try {
            if (view != null && view.getTag() != null && view.getTag() is ViewHolder) {
                LogInfo.log("onMovedToScrapHeap", "onMovedToScrapHeap>>")
                (view.getTag() as ViewHolder).mAlbumImageView.setImageDrawable(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * A null list is ignored; otherwise the items are copied into downloadItems, and that list is
     * handed to the base class.
     */
    override fun setList(list: MutableList<DownloadLocalVideoItemBean>?) {
        if (list == null) {
            return
        }
        downloadItems.clear()
        for (item in list) {
            downloadItems.add(item)
        }
        super.setList(downloadItems)
    }
}
