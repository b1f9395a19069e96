package live.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The statistics of one live player: its current play record and the times at which the play
 * reached each named step ("init", "ac_start", "ac_end", "loadend", ...).
 */
public class PlayerContext {
    public PlayStats stats = new PlayStats();
    public final Map<String, Long> marks = new LinkedHashMap<String, Long>();

    public void mark(String step) {
        marks.put(step, System.currentTimeMillis());
    }
}
