/*
 * Serves as the abstract base for cursor-backed adapters that put one header row in front of the
 * cursor rows, offset by headerCount positions in the outer list. getCount adds one for the
 * header, but only when the cursor is open and has rows. getView and getItemViewType send inner
 * position 0 to the header hooks and shift other positions down to cursor indexes.
 * notifyDataSetChanged is forwarded to a holder adapter, and notifyBaseDataSetChanged reaches this
 * adapter's own observers.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.letv.android.client.commonlib.activity.WrapActivity
import adapter.BaseCursorAdapter

abstract class DownloadLocalBaseAdapter(protected val activity: DownloadActivity, cursor: Cursor?, var headerCount: Int) : BaseCursorAdapter(activity, cursor, false), WrapActivity.BatchActionCallback {

    /**
     * Wrapping adapter that receives change notifications; stays null until setHolderAdapter is
     * called.
     */
    private var holderAdapter: BaseAdapter? = null
    /**
     * The three row types plus headerType 0 make up the four types that getViewTypeCount reports.
     */
    protected val typeOne = 1
    protected val typeTwo = 2
    protected val typeThree = 3

    private var headerType = 0


    abstract fun getItemViewTypeOf(position: Int): Int

    protected fun getBaseView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getView(position, convertView, parent)
    }

    open fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return null
    }

    override fun getCount(): Int {
        val cur = getCursor()
        // Example: a cursor with 5 rows gives 6; a closed or empty cursor gives 0, so the header
        // is hidden too.
        return if (cur != null && !cur!!.isClosed() && cur.getCount() > 0) cur.getCount() + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions are outer-list positions; with headerCount 2, position 2 is inner 0, which is
        // the header.
        return if (toInnerPosition(position) == 0) {
            headerType
        } else {
            getItemViewTypeOf(position)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Inner position 0 is the header row; cursor rows follow it.
        return if (toInnerPosition(position) == 0) {
            // Cursor index is position − headerCount − 1, so with headerCount 2, position 3 reads
            // cursor row 0.
            getHeaderView(position, convertView, parent)
        } else super.getView(position - headerCount - 1, convertView, parent)
    }


    /**
     * True for headerCount through headerCount + getCount() − 1.
     */
    fun isInRange(position: Int): Boolean {
        return position >= headerCount && position < headerCount + getCount()
    }

    private fun toInnerPosition(position: Int): Int {
        return position - headerCount
    }


    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 4
    }

    override fun notifyDataSetChanged() {
        // Without a holder adapter this call does nothing.
        if (holderAdapter != null) {
            holderAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reaches this adapter's own observers, which the override above bypasses.
     */
    fun notifyBaseDataSetChanged() {
        super.notifyDataSetChanged()
    }

    /** Whether the section takes part in the batch delete. */
    open fun canBatchDelete(): Boolean = true

    /** Whether the section has nothing to show; the batch-delete screen asks it through isEmpty. */
    open fun isAdapterEmpty(): Boolean = count == 0

    /**
     * Routes isEmpty through an open hook so subclasses can change the emptiness rule.
     */
    override fun isEmpty(): Boolean = isAdapterEmpty()

    fun setHolderAdapter(holderAdapter: BaseAdapter) {
        this.holderAdapter = holderAdapter
    }

}
