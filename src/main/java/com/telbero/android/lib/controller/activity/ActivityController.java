package com.telbero.android.lib.controller.activity;

/**
 * An activity whose loading the library can start.
 */
public interface ActivityController {
	/**
	 * Loads the shop's start page.
	 */
	void startLoading();
}
