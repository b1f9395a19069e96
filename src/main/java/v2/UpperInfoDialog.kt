package v2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperInfo

/**
 * The uploader page's count popup (UpperInfoFragment): the uploader's name and, for type 1, how many
 * videos he has uploaded, for type 2, how many likes his videos got; "I know" closes it.
 */
class UpperInfoDialog(context: Context, private val upperInfo: UpperInfo?, private val type: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.upper_info_dialog)
        val name = findViewById<TextView>(R.id.upper_dialog_name)!!
        val number = findViewById<TextView>(R.id.upper_dialog_fans_number)!!
        if (upperInfo != null) {
            name.text = upperInfo.userNickName
            number.text = if (type == 1) {
                context.getString(R.string.upper_dialog_videos, upperInfo.videoNums)
            } else {
                context.getString(R.string.upper_dialog_likes, upperInfo.upNums)
            }
        }
        findViewById<TextView>(R.id.upper_bt_know)!!.setOnClickListener { dismiss() }
    }
}
