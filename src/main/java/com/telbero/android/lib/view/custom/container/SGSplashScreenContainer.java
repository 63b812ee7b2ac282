package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Full screen splash shown while the start page loads.
 */
public class SGSplashScreenContainer extends FrameLayout {
	public SGSplashScreenContainer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
