/*
 * Builds the smartphone main screen, which SGStartupPage or a push notification opens when tablet
 * mode does not apply. After the parent is created, it inflates the smartphone layout and stores
 * its containers in the inherited fields. It then calls initViews, setUpLayout and
 * setUpControllers in that order, and decides how loading begins. When SdkSetup allows server
 * configuration, a fresh start with "show_server_config_dialog" at 1 shows SGServerConfigDialog
 * instead of loading.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.AppPreferences;
import com.telbero.android.app12792.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.SdkSetup;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Smartphone activity to show content, navbar, menu...
 */
public class SGActivitySmartphone extends SGActivityMain implements ActivityController {
	/**
	 * Creates smartphone activity.
	 *
	 * @see Activity#onCreate
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.smartphone_main_layout);

		// binds the views
		mainContentContainer = findViewById(R.id.flMainContentSmartphone);
		navigationBarContainer = findViewById(R.id.flNavigationBarSmartphone);

		menuBarContainer = findViewById(R.id.flMenuBarSmartphone);
		scannerContainer = findViewById(R.id.flScannerSmartphone);
		navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerSmartphone);

		splashScreenContainer = findViewById(R.id.sgSplashScreenContainerSmartphone);

		pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerSmartphone);

		super.initViews();

		setUpLayout();

		setUpControllers();

		// Read server url from preferences or show dialog.
		if (SdkSetup.isServerConfigEnabled()) {
			// A recreated activity, where savedInstanceState is not null, skips the dialog even
			// when the preference is 1. It falls to the else branch, so loading still starts.
			if (AppPreferences.getInstance().getInt("show_server_config_dialog", 1) == 1 && savedInstanceState == null) {
				final SGServerConfigDialog serverConfigDialog = new SGServerConfigDialog();
				serverConfigDialog.show(getSupportFragmentManager(), "SGServerConfigDialog");

			} else {
				// Read server url from preferences or use default.
				final String customServerUrl = AppPreferences.getInstance().getString(
						"sg_api_server_url", "");
				// An unset preference hands an empty string to setServerUrl.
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
