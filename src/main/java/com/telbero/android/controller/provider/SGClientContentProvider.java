package com.telbero.android.controller.provider;

/**
 * Names the app's content authority.
 */
public final class SGClientContentProvider {
	private SGClientContentProvider() {
	}

	/**
	 * @return the app's content authority.
	 */
	public static String getAuthority() {
		return "com.telbero.android.app12792.provider";
	}
}
