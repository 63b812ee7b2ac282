package com.telbero.android.app;

import android.app.Application;

/**
 * Base application that makes the running instance available to the app's classes.
 */
public abstract class SGAbstractApplication extends Application {
	private static SGAbstractApplication instance;

	/**
	 * Keeps the instance as soon as it is made, so it is set before any onCreate runs.
	 */
	protected SGAbstractApplication() {
		instance = this;
	}

	/**
	 * @return the running application.
	 */
	public static SGAbstractApplication getInstance() {
		return instance;
	}
}
