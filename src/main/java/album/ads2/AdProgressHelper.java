package album.ads2;

/**
 * The ad's progress that the player keeps while its controls are hidden: where the ad is (ms) and
 * how long the play lasts (s), and whether it shows.
 */
public class AdProgressHelper {
    public boolean visible;
    public long positionMs;
    public long durationSec;

    public void showProgress(long positionMs, long durationSec) {
        this.positionMs = positionMs;
        this.durationSec = durationSec;
        visible = true;
    }

    public void hideAdProgress() {
        visible = false;
    }

    public void resetAdState() {
        visible = false;
        positionMs = 0;
        durationSec = 0;
    }
}
