package com.telbero.android.lib.core;

import android.os.Build;

/**
 * What the device can do.
 */
public final class DeviceFeatures {
	private DeviceFeatures() {
	}

	/**
	 * @return True if the device can show the tablet layout (SDK level 11 or up).
	 */
	public static boolean isTabletLayoutEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
