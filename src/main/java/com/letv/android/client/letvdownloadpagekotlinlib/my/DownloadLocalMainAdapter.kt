/*
 * Shows a single entry row that opens the local-video detail screen, built on the header-row base
 * adapter. getCount is fixed at 1, so with headerCount 0 the base class renders only the header
 * hook. The header is inflated fresh on each call, titled through an overridable text hook,
 * disabled while the activity is in edit mode, and launches DownloadDetailActivity on click. The
 * batch-delete callbacks do nothing, and the section opts out of batch delete.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.letv.android.client.letvdownloadpagekotlinlib.R

/**
 * The context must be a DownloadActivity; any other type makes the cast throw during construction.
 */
open class DownloadLocalMainAdapter(context: Context?, cursor: Cursor?, headerCount: Int) : DownloadLocalBaseAdapter(context as DownloadActivity, cursor, headerCount) {

    companion object {
        private val TAG = DownloadLocalMainAdapter::class.java.getSimpleName()
    }

    override fun canBatchDelete(): Boolean {
        return false
    }

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View {
        return View.inflate(context, R.layout.item_local, null)
    }

    override fun bindView(view: View, context: Context, cursor: Cursor?) {}

    override fun showEditMode() {}

    override fun showEditEntry() {}

    override fun onSelectAll() {}

    override fun onDelete() {}

    override fun refreshCheckStates() {}

    override fun getCount(): Int {
        // The count is fixed at one row, whatever the cursor holds.
        return 1
    }

    open fun getPlayLocalVideoText(): String {
        return activity.getString(R.string.play_local_video)
    }

    override fun getItemViewTypeOf(position: Int): Int {
        return typeOne
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A new view is inflated each time, and the passed convertView is not reused.
        convertView = View.inflate(getContext(), R.layout.item_local, null)
        val tv = convertView!!.findViewById<TextView>(R.id.title)
        tv!!.text = getPlayLocalVideoText()
        // While the activity is in edit mode, the entry cannot be tapped.
        convertView.isEnabled = !activity.isEditMode()
        convertView.setOnClickListener { v: View -> onDetailClick(v) }
        return convertView
    }

    override fun getSelectedCount(): Int {
        return 0
    }

    private fun onDetailClick(view: View) {
        DownloadDetailActivity.launch(getContext())
    }
}
