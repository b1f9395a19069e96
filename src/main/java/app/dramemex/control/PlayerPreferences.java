/*
 * Reads player options from the app's default SharedPreferences, each key taken from a string
 * resource. Booleans default to false and the pixel format to an empty string, while the player
 * type is parsed from a stored string. One method checks Build.BRAND instead of a preference.
 */
package app.dramemex.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.letv.android.client.album.R;

import debug.DebugLogger;

public class PlayerPreferences {
    private SharedPreferences prefs;
    private Context context;

    public PlayerPreferences(Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isBackgroundPlayEnabled() {
        String key = context
                .getString(R.string.pref_key_enable_background_play);
        return prefs.getBoolean(key, false);
    }

    public boolean isNoViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_no_view);
        return prefs.getBoolean(key, false);
    }

    public boolean isSurfaceViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_surface_view);
        return prefs.getBoolean(key, false);
    }

    public boolean isTextureViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_texture_view);
        return prefs.getBoolean(key, false);
    }

    public String getPixelFormat() {
        String key = context.getString(R.string.pref_key_pixel_format);
        return prefs.getString(key, "");
    }

    public int getPlayerType() {
        String key = context.getString(R.string.pref_key_player);
        // A missing key yields "" and any non-numeric text fails to parse; both return 0. A stored
        // "2" returns 2.
        String type = prefs.getString(key, "");
        try {
            return Integer.valueOf(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isLenovoOrMotorola(){
        String brand = Build.BRAND;
        DebugLogger.log("zhaolei","brand:" + brand);
        // The brand is lowercased before matching, so case does not matter; a null brand returns
        // false.
        if(brand != null && (brand.toLowerCase().contains("lenovo") || brand.toLowerCase().contains("motorola"))){
            DebugLogger.log("zhaolei", "brand contains lenvo or motorola...");
            return true;
        }
        return false;
    }

    public boolean isMediaDataSourceEnabled() {
        String key = context.getString(R.string.pref_key_using_mediadatasource);
        return prefs.getBoolean(key, false);
    }

    public boolean isOpenSlEsEnabled() {
        String key = context.getString(R.string.pref_key_using_opensl_es);
        return prefs.getBoolean(key, false);
    }
}
