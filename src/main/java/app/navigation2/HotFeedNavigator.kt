/*
 * Opens the hot feed channel page by building channel parameters with MainActivityConfig and
 * dispatching them through the message bus as a LeMessage.
 */
package app.navigation2

import android.content.Context
import com.letv.android.client.commonlib.config.MainActivityConfig
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import debug.DebugLog2

object HotFeedNavigator {

    /**
     * Navigate to the hot feed channel page.
     */
    @JvmStatic
    fun navigateToHotFeed(context: Context, channelId: String) {
        DebugLog2.log("tester", "跳拌饭频道页,channelId:$channelId")
        val leMessageParams = MainActivityConfig(
            context
        ).createForHotFeed(
            13,
            channelId,
            0L
        )
        // The parameters travel inside the LeMessage, so the receiver of that message, not this
        // method, opens the page.
        LeMessageManager.getInstance().dispatchMessage(
            LeMessage(
                1,
                leMessageParams
            )
        )
    }
}
