package live.stats;

import android.content.Context;

import com.letv.datastatistics.util.DataUtils;

/**
 * What the statistics record of one live play: the channel or live id played, the stream, the
 * times of its steps and the ad's state. The play's uuid is made once and kept.
 */
public class PlayStats {
    public String channelId;
    public String liveId;
    public String station;
    public boolean channelMode;
    public String code;
    public String ref;
    public String url;
    public boolean isPay;
    public boolean adPlaying;
    public boolean adVisible;
    public PlayTiming timing = new PlayTiming();
    public CarrierStats carrierStats = new CarrierStats();
    private String uuid;

    public String getUuid(Context context) {
        if (uuid == null) {
            uuid = DataUtils.getUUID(context);
        }
        return uuid;
    }

    /** Times of the play's steps, in milliseconds. */
    public static class PlayTiming {
        public long requestTime;
        public long prepareTime;
        public long playStartTime;
        public long adRequestTime;
        public long adLoadTime;
        public long adVisibleTime;
        public long adDuration;
    }

    /** The carrier's free-traffic play: freeFlow is 1 when the play used it. */
    public static class CarrierStats {
        public int freeFlow;
    }
}
