/*
 * Stand-in for the Le phones' system audio effect service (android.letv.dolby.AudioPostProcess, a
 * device ROM class that cannot be had here). It keeps each effect's value as set ("dolby", "dts":
 * 1 on, 0 off); no sound is processed. Only the members that the app calls.
 */
package android.letv.dolby;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AudioPostProcess {
    private final Map<String, Integer> mValues = new HashMap<>();

    public AudioPostProcess(Context context) {
    }

    public void setDsValue(String effect, int value) {
        mValues.put(effect, value);
    }
}
