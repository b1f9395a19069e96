/*
 * Holds one playback session's statistics as public mutable fields and no methods, so callers read
 * and update the fields directly. It groups network and load timings, buffering and stall
 * counters, stream and device flags, and the ids, flags and counters that the play reports carry.
 */
package app.player.stats;

public class PlaybackStats {

    /**
     * These first thirteen fields have no initializer, so they start at Java defaults: 0, false,
     * and null for videoUrl and streamUrl, unlike the later String fields, which start empty or at
     * a preset value.
     */
    public long loadStartTime;
    public boolean isBuffering;
    public boolean isPlaying;
    public int errorCode;
    public String videoUrl;
    public String streamUrl;
    public long playTotalTime;
    public long bufferTotalTime;
    public long bufferCount;
    public long pauseCount;
    public long seekCount;
    public long seekTotalTime;
    public long fileSize;

    public long sendTime = 0L;
    public long startupTime = 0L;
    public String pageId = "";
    public long firstFrameTime = 0L;
    public long playStartTime = 0L;
    public long playEndTime = 0L;
    public long stallCount = 0L;
    public long stallTime = 0L;
    public long dropFrames = 0L;
    public long bitrate = 0L;
    public String cid = "";
    public long resolution = 0L;
    public long seekLatency = 0L;
    public long bufferLatency = 0L;
    public long requestCount = 0L;
    public long requestTotalTime = 0L;
    public long retryCount = 0L;
    public long retryTotalTime = 0L;
    public long loadFailCount = 0L;
    public long loadFailTime = 0L;
    public long adCount = 0L;
    public long adTotalTime = 0L;
    public String playerVersion = "";
    public String platform = "";
    public int networkType = 0;
    public long downloadSpeed = 0L;
    public long uploadSpeed = 0L;
    public long cacheSize = 0L;
    public boolean isLive = false;
    public boolean isVip = false;
    public boolean isFullScreen = false;
    public int screenMode = 0;
    public boolean isHevc = false;
    public boolean isHdr = false;
    public boolean isDrm = false;
    public boolean isMuted = false;
    public boolean isCached = false;
    /**
     * Starts true, unlike the other flags around it, so a new instance reads as automatic bitrate
     * until a caller sets otherwise.
     */
    public boolean isAutoBitrate = true;
    public boolean isSubtitle = false;
    public boolean isAudioOnly = false;
    /**
     * Also defaults to true, so a new instance reads as having a working network until a caller
     * records otherwise.
     */
    public boolean isNetworkOk = true;
    public int qualityLevel = 0;
    /**
     * Starts at -1 rather than 0, so an instance that was never updated reads -1, distinct from a
     * recorded count of 0.
     */
    public int switchCount = -1;
    public long switchTime = 0L;
    public int speedLevel = 0;
    public boolean isSeeking = false;
    /**
     * Defaults to 1 rather than 0.
     */
    public int playRate = 1;
    public int frameRate = 0;
    /**
     * Both tags hold a whole key=value pair, not just the value.
     */
    public String vsendTag = "vsend=CDN";
    public String vformatTag = "vformat=m3u8";
    public long dnsTime = 0L;
    public long connectTime = 0L;
    public boolean isRedirect = false;
    public boolean isHttps = false;
    public boolean isProxy = false;
    public boolean isP2p = false;
    public boolean isLocal = false;
    public long adLatency = 0L;
    public int errorType = 0;
    public boolean isRetried = false;
    public boolean isTimeout = false;
    public long firstPacketTime = 0L;
    public long lastPacketTime = 0L;
    public long headerTime = 0L;
    public long bodyTime = 0L;
    /**
     * A code kept as a String with a preset default of "0"; streamType below likewise starts at a
     * preset word rather than empty.
     */
    public String sourceType = "0";
    public long tcpTime = 0L;
    public long sslTime = 0L;
    public long redirectTime = 0L;
    public String streamType = "nature";
    public String cdnHost = "";
    public String cdnIp = "";
    public boolean isFromCache = false;
    public long readBytes = 0L;
    public long writeBytes = 0L;
    public long decodeTime = 0L;
    public long renderTime = 0L;
    public long audioDelay = 0L;
    public int droppedAudio = 0;
    public long videoBytes = 0L;
    public long audioBytes = 0L;
    public long totalBytes = 0L;

    // The play report's ids and flags: the session uuid and the play's own (uuid_index on a
    // replay), the ipt and pay code, whether "play" was reported, the vvc flag, and what the
    // start, time and end reports carry.
    public String uuid = "";
    public int uuidIndex = 0;
    public String playUuid = "";
    public int ipt = 0;
    public int statsCode = 0;
    public boolean hasPlayed = false;
    /**
     * A String flag defaulting to "0", like replayType, rather than a boolean.
     */
    public String playFlag = "0";
    public String playState = "";
    public boolean startHandled = false;
    public boolean startLogged = false;
    public boolean timeReported = false;
    public boolean ended = false;
    public boolean recordLastPlayRef = false;
    public boolean isPreloaded = false;
    public String type14 = "";
    public String replayType = "0";
    public String netType = "";
    public String streamId = "";
    public String adData = "";
    public String statisticsExtra = "";
    public int adType = 0;
    public long startTime = 0L;
    public long loadTime = 0L;
    // play position and times, ms
    public long playTime = 0L;
    public long playTimer = 0L;
    public long currentPlayTime = 0L;
    public long lastReportTime = 0L;
    public int timeReportCount = 0;
    public long currentPosition = 0L;
    public long currRealTime = 0L;
    public long minPosition = 0L;
    public long totalDuration = 0L;
    // stalls: the first (start-up), the ad's, the second and later, and where the last one began
    public long blockPosition = 0L;
    public long firstBlockCount = 0L;
    public long firstBlockTime = 0L;
    public long adBlockCount = 0L;
    public long adBlockTime = 0L;
    public long secondBlockCount = 0L;
    public long secondBlockTime = 0L;
    public long mainBlockCount = 0L;
}
