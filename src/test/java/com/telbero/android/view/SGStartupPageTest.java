/*
 * Checks that the startup page picks the screen by size: on a large screen it opens the tablet
 * activity, otherwise the smartphone one, disables the other activity's component, leaves the
 * opened one in its default state, and finishes itself.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SGStartupPageTest {
	@Test
	@Config(qualifiers = "large")
	public void largeScreenOpensTabletScreen() {
		assertOpens(SGActivityTablet.class, SGActivitySmartphone.class);
	}

	@Test
	public void normalScreenOpensSmartphoneScreen() {
		assertOpens(SGActivitySmartphone.class, SGActivityTablet.class);
	}

	@Test
	public void screenOpenedAfterSizeChangeIsEnabledAgain() {
		Robolectric.setupActivity(SGStartupPage.class);
		// After a first run on a normal screen disabled the tablet activity, a launch on a large
		// screen must enable it again.
		RuntimeEnvironment.setQualifiers("large");
		assertOpens(SGActivityTablet.class, SGActivitySmartphone.class);
	}

	private void assertOpens(final Class<? extends Activity> opened, final Class<? extends Activity> disabled) {
		final SGStartupPage page = Robolectric.setupActivity(SGStartupPage.class);
		final PackageManager packageManager = page.getPackageManager();

		// getNextStartedActivity returns the intent the page started, so its component names the
		// activity opened.
		assertEquals(opened.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				packageManager.getComponentEnabledSetting(new ComponentName(page, disabled)));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				packageManager.getComponentEnabledSetting(new ComponentName(page, opened)));
		assertTrue(page.isFinishing());
	}
}
