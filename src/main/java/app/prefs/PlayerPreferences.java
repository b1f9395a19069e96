/*
 * Reads player settings from the app's default SharedPreferences, taking each key from a string
 * resource. The boolean switches default to false and the pixel format defaults to an empty
 * string. The player type is stored as text and parsed into an int.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.letv.album.player.lib.R;

public class PlayerPreferences {
	private SharedPreferences preferences;
	private Context context;

	public PlayerPreferences(Context context) {
		// Keeps the application context, so this object does not hold on to the caller's context.
		this.context = context.getApplicationContext();
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	public boolean isBackgroundPlayEnabled() {
		String key = context.getString(R.string.pref_key_enable_background_play);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}

	public boolean isFeatureDisabled() {
		// Always returns false and reads no preference.
		return false;
	}

	public boolean isNoViewEnabled() {
		String key = context.getString(R.string.pref_key_enable_no_view);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}

	public boolean isSurfaceViewEnabled() {
		String key = context.getString(R.string.pref_key_enable_surface_view);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}

	public boolean isTextureViewEnabled() {
		String key = context.getString(R.string.pref_key_enable_texture_view);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}

	public String getPixelFormat() {
		String key = context.getString(R.string.pref_key_pixel_format);
		String valueDefault = "";

		String value = preferences.getString(key, valueDefault);
		return value;
	}

	public int getPlayerType() {
		String key = context.getString(R.string.pref_key_player);
		String valueDefault = "";
		String valueStr = preferences.getString(key, valueDefault);

		int value = 0;
		try {
			// A stored "2" gives 2.
			value = Integer.valueOf(valueStr);
		} catch (NumberFormatException e) {
		}
		// An empty or non-numeric value fails to parse and leaves 0.
		return value;
	}

	public boolean isMediaDataSourceEnabled() {
		String key = context.getString(R.string.pref_key_using_mediadatasource);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}

	public boolean isOpenSlEsEnabled() {
		String key = context.getString(R.string.pref_key_using_opensl_es);
		boolean valueDefault = false;

		boolean value = preferences.getBoolean(key, valueDefault);
		return value;
	}
}
