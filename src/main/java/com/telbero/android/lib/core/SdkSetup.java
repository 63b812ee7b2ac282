/*
 * Keeps the build's settings in static fields that init fills in one call at start, so any class
 * can read them without a reference. The dialog's setters can later replace the API URL and app
 * identifier for the rest of the process. Getters return null or false until init runs, so init
 * must come first.
 */
package com.telbero.android.lib.core;

/**
 * Holds the build's settings that SGApplication hands over at start.
 */
public final class SdkSetup {
	private static String serverApiKey;
	private static String authority;
	private static String codeBase;
	private static boolean debug;
	private static boolean tablet;
	private static String appIdentifier;
	private static String apiUrl;
	private static String packageVersion;

	private SdkSetup() {
	}

	/**
	 * Keeps the build's settings.
	 */
	public static void init(final String serverApiKey, final String authority, final String codeBase,
			final boolean debug, final boolean tablet, final String appIdentifier, final String apiUrl,
			final String packageVersion) {
		SdkSetup.serverApiKey = serverApiKey;
		SdkSetup.authority = authority;
		SdkSetup.codeBase = codeBase;
		SdkSetup.debug = debug;
		SdkSetup.tablet = tablet;
		SdkSetup.appIdentifier = appIdentifier;
		SdkSetup.apiUrl = apiUrl;
		SdkSetup.packageVersion = packageVersion;
	}

	/**
	 * @return true for a debug build, which lets a tester choose the server.
	 */
	public static boolean isServerConfigEnabled() {
		// The debug flag alone decides whether a tester may choose the server.
		return debug;
	}

	public static String getCodeBase() {
		return codeBase;
	}

	public static String getAppIdentifier() {
		return appIdentifier;
	}

	/**
	 * Replaces the value that init set; a later init call overwrites it again.
	 */
	public static void setAppIdentifier(final String appIdentifier) {
		SdkSetup.appIdentifier = appIdentifier;
	}

	public static String getApiUrl() {
		return apiUrl;
	}

	public static void setApiUrl(final String apiUrl) {
		SdkSetup.apiUrl = apiUrl;
	}
}
