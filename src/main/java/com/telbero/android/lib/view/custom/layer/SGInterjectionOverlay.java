package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer over the screen for push content.
 */
public class SGInterjectionOverlay extends FrameLayout {
	public SGInterjectionOverlay(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
