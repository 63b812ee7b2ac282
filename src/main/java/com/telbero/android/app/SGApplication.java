/*
 * Configures the shared SDK as the application process starts. onCreate gathers build-time
 * resource values, the tablet decision, the content provider authority and the installed version
 * name, and passes them to SdkSetup.init. Only after that does it let the superclass finish its
 * own onCreate.
 */
package com.telbero.android.app;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.app12792.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.core.DeviceFeatures;
import com.telbero.android.lib.core.SdkSetup;

public class SGApplication extends SGAbstractApplication {
	private void initSdk() {
		// tablet mode needs a large screen, tablet support and a tablet build
		final boolean isTablet = (getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
				&& DeviceFeatures.isTabletLayoutEnabled()
				&& getResources().getBoolean(R.bool.isTabletApp);
		final boolean debug = getResources().getBoolean(R.bool.debug);
		final String codeBase = getResources().getString(R.string.codeBase);
		final String serverApiKey = getResources().getString(R.string.serverApiKey);
		final String appIdentifier = getResources().getString(R.string.appIdentifier);
		String serverUrlApi = getResources().getString(R.string.apiUrl);
		// An empty apiUrl resource falls back to the fixed default, so the SDK never receives an
		// empty server URL.
		if (TextUtils.isEmpty(serverUrlApi)) {
			serverUrlApi = "https://api.shop.example/";
		}

		String packageVersion = null;
		try {
			packageVersion = getPackageManager().getPackageInfo(
					SGAbstractApplication.getInstance().getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException exception) {
			exception.printStackTrace();
		}

		SdkSetup.init(serverApiKey, SGClientContentProvider.getAuthority(), codeBase, debug, isTablet,
				appIdentifier, serverUrlApi, packageVersion);
	}

	@Override
	public void onCreate() {
		initSdk();
		// initSdk runs before super.onCreate, so the SDK is already configured while the
		// superclass onCreate runs.
		super.onCreate();
	}
}
