package q3

import android.app.Activity
import android.view.View
import app.syrenex.Showable
import k3.DownloadPageController

/**
 * The download page as the play page's controller shows it (message 112): show() opens the
 * download picker of the activity's page.
 */
class DownloadPageView(private val activity: Activity, private val anchor: View?) : Showable {
    private var showing = false

    override fun isShowing(): Boolean = showing

    override fun show() {
        showing = true
        DownloadPageController.DownloadPageControllerProvider.forActivity(activity)?.showDownloadPage(anchor)
    }

    override fun dismiss() {
        showing = false
    }
}
