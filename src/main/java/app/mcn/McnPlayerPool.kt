/*
 * Caches one preloaded player view per video id, so a feed can build players ahead of use and
 * later look them up, destroy one, or release all. Entries are added by addPlayer, read by
 * getPlayer and removed by removePlayer. releaseAll only releases the views and clear only empties
 * the map, so a full reset needs both.
 */
package app.mcn

import com.letv.android.client.feed.bean.McnVideoListBean.McnVideoBean
import com.letv.android.client.feed.mcn.view.McnPlayerView
import com.letv.core.BaseApplication
import logging.DebugLog2

class McnPlayerPool {

    private val tag = "MCN_PlayerPool"
    private val players: LinkedHashMap<Long, McnPlayerView> = LinkedHashMap<Long, McnPlayerView>()

    private fun logCacheState(method: String) {
        DebugLog2.log(tag, "McnPlayerPool..$method..cache:${players.keys.toString()}")
    }

    fun addPlayer(bean: McnVideoBean?) {
        if (bean == null) {
            logCacheState("addCache")
            return
        }
        // A vid that is already cached is kept as is, so a duplicate bean neither builds a second
        // view nor preloads again.
        if (!players.containsKey(bean.vid)) {
            val context = BaseApplication.getInstance()
            val playerView = McnPlayerView(context)
            PerfTimer.logElapsed("startFlow")
            playerView.preload("addCache", bean)
            players.put(bean.vid, playerView)
        }
        logCacheState("addCache")
    }

    fun getPlayer(bean: McnVideoBean?): McnPlayerView? {
        return if (bean == null || !players.containsKey(bean.vid)) null else players.get(bean.vid)
    }

    fun removePlayer(vid: Long) {
        if (players.containsKey(vid)) {
            val playerView = players.get(vid)
            playerView?.destroy("removeCache")
            players.remove(vid)
        }
        logCacheState("removeCache")
    }

    fun releaseAll() {
        for (mcnPlayerView in players.values) {
            mcnPlayerView?.release()
        }
    }

    fun clear() {
        players.clear()
    }
}
