package progress;

/**
 * Where a play stands: its position and length, and the timings of the play and its ads that the
 * play report and the controls read. Times are in ms unless the name says otherwise.
 */
public class PlayProgress {
    public long position;
    public long duration;
    /** Length of the main video without its ads, as the ad strategy resumes to it. */
    public long videoDuration;
    /** Time-shift offset of the position; 0 when the play has none. */
    public long offset;
    /** Where the album's opening ends and its closing starts, for skipping them. */
    public long headTime;
    public long tailTime;
    public String endTimeText;
    /** The play's id in the play report. */
    public String uuid;
    /** The seek of the last drag, from where it started. */
    public long seekOffset;
    public long seekPosition;
    public long pausedAt;
    public long savedPosition;
    public boolean pauseRecorded;
    /** The play time report: the position (s) of the last report, how many went, whether any did. */
    public long lastReportTime;
    public int reportCount;
    public boolean reported;
    /** True while the video plays, for the watch time the page counts. */
    public boolean active;
    public long adRequestTime;
    public long adLoadedTime;
    public int adCount;
    public long adStartTime;
    public long adPlayStart;
    public long adTotalTime;
    public long adRequestCost;
    public long adCombineTime;
    public long adLoadTime;
    public String adData;
    /** The position (ms) the player had at the last progress update; a lower one means it went back. */
    public long lastPosition;
    /** The player's own state (its onChange code) when it last changed. */
    public int playerState;
    /**
     * The play's timings for its report: the address request (loadCost), the player's start
     * (startCost), the player's preparing and the first frame. prepareCost and firstFrameCost hold
     * their start time until the step ends and then its length.
     */
    public long loadCost;
    public long startCost;
    public long prepareCost;
    public long firstFrameCost;
    public long playStartTime;
    /** The buffering that the play report counts: how long it lasted and why it began ("-" when none is known). */
    public long bufferDelay;
    public String bufferReason = "-";
    public String drmStatusCode = "-";
    /** The play goes on by itself once a seek is done. */
    public boolean resumeAfterSeek;
}
