/*
 * Holds the mutable per-playback reporting state that PlayStatistics reads and updates, with "-"
 * defaults for the source ids. getUniqueId fetches the device UUID on first use and caches it,
 * appending "_" and suffixIndex when that index is positive; a UUID "abc" with suffixIndex 2 gives
 * "abc_2".
 */
package tallara;

import android.content.Context;
import android.text.TextUtils;

import com.letv.datastatistics.util.DataUtils;

public class PlayStatInfo {

    public boolean isPush;
    public String uuid;
    public String rvid;
    public int suffixIndex = 0;
    public int ipt = 0;
    public String pcodeFlag = "-";
    // -1：初始，0：已上报launch，1：已上报play，2：播放结束
    public int playState = -1;
    public boolean playStarted = false;
    public boolean paused = false;
    public boolean seeking = false;
    public boolean finished = false;
    public boolean ended = false;
    public boolean reportPending = false;
    public int replayType = 1;//重播状态
    public String extra = "";
    //是否付费影片
    public boolean isPaid;
    public String cid;
    //播放来源
    public String fromId = "-";
    //栏目Id（channelId）
    public String channelId = "-";
    //页面来源（sourceId）
    public String sourceId = "-";
    public String tag = "";
    public int videoId = -1;

    public String getUniqueId(Context context) {
        if (TextUtils.isEmpty(uuid)) {
            uuid = DataUtils.getUUID(context);
        }
        return suffixIndex > 0 ? uuid + "_" + suffixIndex : uuid;
    }
}
