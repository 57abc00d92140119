package com.lanrobex.office.env;

import android.os.Build;

public class SystemEnvironment {

	/**
	 * Whether the device runs at least the given API level.
	 */
	public static boolean requireSDK(int sdkVersion) {
		// Also true above the level: a device at 30 passes requireSDK(26).
		return Build.VERSION.SDK_INT >= sdkVersion;
	}
}
