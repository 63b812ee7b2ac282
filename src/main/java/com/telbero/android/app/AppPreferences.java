package com.telbero.android.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default SharedPreferences.
 */
public class AppPreferences {
	private static final AppPreferences INSTANCE = new AppPreferences();

	/**
	 * @return the shared instance.
	 */
	public static AppPreferences getInstance() {
		return INSTANCE;
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(SGAbstractApplication.getInstance());
	}

	public int getInt(final String key, final int defaultValue) {
		return getPreferences().getInt(key, defaultValue);
	}

	public String getString(final String key, final String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	/**
	 * @return an editor of the same settings.
	 */
	public SharedPreferences.Editor edit() {
		return getPreferences().edit();
	}
}
