package device;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtils {
    /**
     * Vibrate the device for 50ms if enabled
     * @param context Context
     * @param enable Whether to enable vibration
     */
    public static void vibrate(Context context, boolean enable) {
        if (enable) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50L);
        }
    }
    
    /**
     * Simple method to vibrate once (shortcut)
     * @param context Context
     */
    public static void vibrateOnce(Context context) {
        vibrate(context, true);
    }
}
