/*
 * Stores the last version code for each application name in a private SharedPreferences file and
 * reads it back by key, giving "-1" when nothing is stored.
 */
package com.letv.sdk.upgrade.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

public class UpgradeRequestVersionManager {
	private static final String ENTITY_SHARED_NAME = "upgrade_request_entity_version";
	private static final String TAG="UpgradeRequestVersionMa";

	public static String getEntityVersion(String snowId) {
		SharedPreferences sharedPreference = getSharedPreference();
		// The key must match an application name passed to insertVersion; an unknown key yields
		// "-1".
		String version = sharedPreference.getString(snowId,"-1");
		Logger.i(TAG,"applicationname = "+snowId+",getEntityVersion = "+version);
		return version;
	}

	public static void insertVersion(UpgradeRequestEntity entity) {
		Logger.i(TAG,"ApplicationName = "+entity.getApplicationName());
		SharedPreferences sharedPreference = getSharedPreference();
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// later read in the same process sees the new value.
		sharedPreference.edit().putString(entity.getApplicationName(),entity.getVersionCode()).apply();

	}

	private static SharedPreferences getSharedPreference() {
		Context applicationContext = ContextProvider.getApplicationContext();
		SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(ENTITY_SHARED_NAME, Context.MODE_PRIVATE);
		return sharedPreferences;
	}
}
