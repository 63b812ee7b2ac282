package com.telbero.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app12792.R;

/**
 * Chooses between the tablet and smartphone activity at startup. It enables the chosen activity's
 * component, disables the other one's, starts the chosen one and finishes.
 */
public class SGStartupPage extends Activity {

	/**
	 * Enables or disables the given activity component during runtime. SGStartupPage launches the right component therefore no need for direct call.
	 * 
	 * @param context
	 *            context of the component.
	 * @param activity
	 *            activity class to enable or disable.
	 * @param enabled
	 *            true restores the component's manifest state, false disables it.
	 */
	private void setActivityEnabled(Context context, Class<? extends Activity> activity, final boolean enabled) {
		// A null context or class does nothing.
		if(context != null && activity != null){
			PackageManager packageManager = context.getPackageManager();
			ComponentName component = new ComponentName(context, activity);
			// The state persists across restarts. DONT_KILL_APP keeps the running process
			// alive while the change is applied.
			packageManager.setComponentEnabledSetting(component, enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
					: PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
	}

	/**
	 * Check if current SDK level is at least supplied.
	 * 
	 * @param version
	 *            SDK version.
	 * @return True if current SDK is equal or higher.
	 */
	private static boolean isSdkAtLeast(final int version) {
		return android.os.Build.VERSION.SDK_INT >= version;
	}

	/**
	 * Check if current display size is at least supplied.
	 * 
	 * @param screenSize
	 *            screen size constant to compare with.
	 * @return True if the screen size is equal or larger.
	 */
	private boolean isScreenSizeAtLeast(final int screenSize) {
		return (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= screenSize;
	}

	/**
	 * Check if the app is running on SDK level 11 or up.
	 * 
	 * @return True if the SDK level is 11 or higher.
	 */
	private static boolean isHoneycombOrLater() {
		return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
	}

	/**
	 * See {@link #isScreenSizeAtLeast}.
	 * 
	 * @return True if the screen size is large.
	 */
	private boolean isLargeScreen() {
		return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

    /**
	 * Enables the SGActivityTablet component, disables the SGActivitySmartphone component and launches the tablet activity.
	 */
	public void launchTabletActivity() {
    	// An earlier launch on another screen size may have disabled the tablet component. The
    	// smartphone component is disabled before the tablet activity starts.
    	setActivityEnabled(this, SGActivityTablet.class, true);
    	setActivityEnabled(this, SGActivitySmartphone.class, false);
    	Intent intent = new Intent(getBaseContext(), SGActivityTablet.class);
    	startActivityAndFinish(intent, null);
    }

	/**
	 * Launches the new activity.
	 * 
	 * @param intent
	 *            intent of the activity to start.
	 * @param extras
	 *            optional extras for the intent.
	 */
	protected void startActivityAndFinish(final Intent intent, final Bundle extras) {
		// With a null intent nothing is started and this activity stays open.
		if (intent != null) {
			if (extras != null) {
				intent.putExtras(extras);
			}
			startActivityForResult(intent, 0);
			// This page finishes right after starting the next activity, so it is not left on the
			// back stack.
			finish();
		}
	}

	/**
	 * Enables the SGActivitySmartphone component, disables the SGActivityTablet component and launches the smartphone activity.
	 */
	public void launchSmartphoneActivity() {
    	// An earlier launch on another screen size may have disabled the smartphone component. The
    	// tablet component is disabled before the smartphone activity starts.
    	setActivityEnabled(this, SGActivitySmartphone.class, true);
    	setActivityEnabled(this, SGActivityTablet.class, false);
    	Intent intent = new Intent(getBaseContext(), SGActivitySmartphone.class);
    	startActivityAndFinish(intent, null);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // This must match GcmIntentService.updateTabletMode, so notifications open the activity
        // that stays enabled.
        if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            launchTabletActivity();
        } else {
        	launchSmartphoneActivity();
        }
	}
}
