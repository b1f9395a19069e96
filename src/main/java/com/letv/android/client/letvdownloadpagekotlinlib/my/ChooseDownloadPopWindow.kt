/*
 * Shows a popup list for choosing how many downloads may run at the same time, and saves the
 * choice when the popup closes. Row position p stands for a count of p + 1. selectedCount starts
 * from the saved preference and changes on each row tap, and the inner adapter re-marks the
 * checked row from it on every bind. When the popup is dismissed, a count that differs from the
 * starting value is passed to DownloadManager and shown in a toast. The arrow click and touches
 * above the content each send a statistics event.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.constant.DownloadConstant
import com.letv.core.db.PreferencesManager
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.datastatistics.constant.PageIdConstant
import com.letv.download.manager.DownloadManager

class ChooseDownloadPopWindow(context: Context, max: Int) : PopupWindow() {

    private val tag = "ChooseDownloadPopWindow"

    private var listView: ListView
    /**
     * Current choice as a 1-based count, compared with position + 1 in getView.
     */
    private var selectedCount = 0

    /**
     * Number of rows offered; replaced by the default limit in init when the caller passes zero or
     * less.
     */
    private var maxCount = max
    /**
     * Preference value read once at construction, so onDismissed can tell whether the user changed
     * anything.
     */
    private var savedMaxDownloadNum = 0


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_choose_download_count, null)
        listView = view.findViewById(R.id.list_set_count)!!

        view.findViewById<ImageView>(R.id.down_arrow)!!.setOnClickListener { v -> onArrowClick(context, v) }

        val objects = ArrayList<String>()

        if (maxCount <= 0) {
            maxCount = DownloadConstant.DEFAULT_MAX_DOWNLOAD_JOB_NUM_LIMIT
        }

        // Example: maxCount 3 gives three labels: "1个" for row 0, then the member format with 2
        // and with 3.
        for (i in 0 until maxCount) {
            if (i == 0) {
                objects.add("1个")
            } else {
                objects.add(java.lang.String.format("会员专享 %d 个", i + 1))
            }
        }

        val countAdapter = DownloadCountAdapter(context, objects)
        listView.setAdapter(countAdapter)
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onItemSelected(countAdapter, parent, view, position, id) }

        // 设置已经选中的
        savedMaxDownloadNum = PreferencesManager.getInstance().getMaxDownloadNum()
        // If the saved value is 0 or above maxCount, no row matches position + 1, so no row starts
        // checked.
        selectedCount = savedMaxDownloadNum

        isOutsideTouchable = true
        // The interceptor only logs and returns false, so the popup still handles the touch
        // normally, including dismissal on outside touch.
        setTouchInterceptor { v, event -> onTouchOutside(context, v, event) }
        setOnDismissListener { onDismissed(context) }


        setContentView(view)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setFocusable(true)
        setBackgroundDrawable(ColorDrawable(-0x50000000))
        animationStyle = R.style.choose_multi_download_anim
    }

    private fun onArrowClick(context: Context, v: View) {
        // dismiss runs onDismissed before this line, so the statistic reports the count that was
        // just saved.
        dismiss()
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.downloadingPage, "0", "vp31", "" + selectedCount, 1, null)
    }

    private fun onItemSelected(adapter: DownloadCountAdapter, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Row 0 maps to 1 and row 4 maps to 5.
        selectedCount = position + 1
        // Rebinding the rows makes getView move the checked mark to the new row.
        adapter.notifyDataSetChanged()
    }

    private fun onTouchOutside(context: Context, v: View, event: MotionEvent): Boolean {
        val popViewTop = getContentView().top
        val curY = event.y
        // Only a down event whose y lies above the content view's top is logged; it uses action 2
        // with no count, where the arrow uses action 1.
        if (event.action == MotionEvent.ACTION_DOWN && curY < popViewTop) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.downloadingPage, "0", "vp31", null, 2, null)
        }
        return false
    }

    private fun onDismissed(context: Context) {
        // If the user reopens and keeps the same count, nothing is written and no toast is shown.
        if (selectedCount != savedMaxDownloadNum) {
            DownloadManager.setMaxDownloadNum(selectedCount)
            Toast.makeText(context, "设置当前并行缓存数目为: " + selectedCount, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The adapter is inner so getView can read selectedCount and listView from the popup.
     */
    inner class DownloadCountAdapter(private val context: Context, private val items: List<String>) : BaseAdapter() {

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): String? {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            var convertView = convertView
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_dlg_multidownload_count, null)
            }

            val textView = convertView?.findViewById<TextView>(R.id.text)
            textView?.text = getItem(position)

            // Row 0, the plain single-download entry, gets a different text colour from the member
            // rows.
            if (position == 0) {
                textView?.setTextColor(-0x656566)
            } else {
                textView?.setTextColor(-0x254e8a)
            }

            // Checked state is set on every bind, so recycled rows never keep a stale mark.
            if (selectedCount == position + 1) {
                LogInfo.log("dev_test", "called true: $position")
                listView.setItemChecked(position, true)
                LogInfo.log("dev_test", "convertView: $convertView")
            } else {
                listView.setItemChecked(position, false)
            }

            return convertView!!
        }

    }


}
