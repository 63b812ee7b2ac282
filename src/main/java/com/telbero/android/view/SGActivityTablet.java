/*
 * Builds the tablet main screen, which SGStartupPage or a push notification opens when tablet mode
 * applies. It inflates the tablet layout and binds its containers to the fields inherited from
 * SGActivityMain. The parent then sets up views, layout and controllers in that order. If SdkSetup
 * enables server configuration and "show_server_config_dialog" is 1 (its default) on a fresh
 * start, SGServerConfigDialog is shown instead of loading.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.AppPreferences;
import com.telbero.android.app12792.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.SdkSetup;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Tablet activity to show content, navbar, menu...
 */
public class SGActivityTablet extends SGActivityMain implements ActivityController {
	/**
	 * Creates tablet activity.
	 *
	 * @see Activity#onCreate
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tablet_main_layout);

		// binds the views
		mainContentContainer = findViewById(R.id.flMainContentTablet);
		navigationBarContainer = findViewById(R.id.flNavigationBarTablet);

		menuBarContainer = findViewById(R.id.flMenuBarTablet);
		scannerContainer = findViewById(R.id.flScannerTablet);
		navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerTablet);

		splashScreenContainer = findViewById(R.id.sgSplashScreenContainerTablet);

		pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerTablet);

		super.initViews();

		setUpLayout();

		setUpControllers();

		// Read server url from preferences or show dialog.
		if (SdkSetup.isServerConfigEnabled()) {
			// On recreation, savedInstanceState is non-null, so the dialog is not shown a second
			// time. The stored URL and identifier are applied and loading starts.
			if (AppPreferences.getInstance().getInt("show_server_config_dialog", 1) == 1 && savedInstanceState == null) {
				final SGServerConfigDialog serverConfigDialog = new SGServerConfigDialog();
				serverConfigDialog.show(getSupportFragmentManager(), "SGServerConfigDialog");

			} else {
				// Read server url from preferences or use default.
				final String customServerUrl = AppPreferences.getInstance().getString(
						"sg_api_server_url", "");
				// With no stored URL, the default "" is what setServerUrl receives.
				SGServerConfigDialog.setServerUrl(this, customServerUrl);

				// Apply application identifier.
				final String applicationIdentifier = AppPreferences.getInstance().getString(
						"sg_app_identifier", "");
				SGServerConfigDialog.setAppIdentifier(applicationIdentifier);
				startLoading();
			}
		} else {
			startLoading();
		}
	}
}
