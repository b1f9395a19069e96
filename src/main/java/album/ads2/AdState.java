/*
 * Holds one lazily created set of ad flags, costs, counts and a saved playback position, shared by
 * every AdStrategy; reset() drops it so the next getInstance() call builds fresh defaults.
 */
package album.ads2;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息
 */
public class AdState {
    private static AdState instance;
    public long preAdCost;
    public long midAdCost;
    public int preAdCount;

    public List<Long> timePoints = new ArrayList<>();

    /**
     * Both stay -1 until something is saved; AdStrategy restarts playback from pausePosition only
     * when it is not -1.
     */
    public long pauseStart = -1;
    public long pausePosition = -1;

    boolean preAdOn = true;
    boolean userPaused = true;
    boolean midAdOn = true;
    boolean midAdShown = false;
    boolean postAdOn = false;

    private AdState() {
    }

    public static AdState getInstance(){
        if (instance == null){
            instance = new AdState();
        }
        return instance;
    }

    public static void reset(){
        instance = null;
    }
}
