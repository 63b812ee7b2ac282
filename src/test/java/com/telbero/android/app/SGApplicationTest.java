/*
 * Checks that starting the application under Robolectric stores the running instance and passes
 * the build's values into SdkSetup.
 */
package com.telbero.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telbero.android.lib.core.SdkSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SGApplicationTest {
	@Test
	public void startHandsTheBuildValuesToSdkSetup() {
		// Robolectric creates the application before the test runs, so the constructor must
		// already have stored it.
		assertSame(RuntimeEnvironment.getApplication(), SGAbstractApplication.getInstance());
		// apiUrl is empty in this build, so the default applies
		assertEquals("https://api.shop.example/", SdkSetup.getApiUrl());
		assertEquals("app", SdkSetup.getCodeBase());
		assertEquals("12792", SdkSetup.getAppIdentifier());
		assertTrue(SdkSetup.isServerConfigEnabled());
	}
}
