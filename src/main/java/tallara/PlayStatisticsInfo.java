package tallara;

/**
 * The timings and counts of one play, kept by the album play flow for its play report.
 */
public class PlayStatisticsInfo {
    /** When the play started: the click on the picture, or the flow's creation when none was seen. */
    public long startTime;
    /** From the click on the picture to the flow's creation, in ms. */
    public long clickToPlayTime;
    /** How the play was launched; 3 is a restart on return through the home key. */
    public int launchType;
    public boolean fromHome;
    /** How often the user left the play page with the home key. */
    public int homeClickCount;
    /** The ad's first frame and request times, in ms, taken when the page was left during the ad. */
    public long adFirstFrameTime;
    public long adRequestTime;
}
