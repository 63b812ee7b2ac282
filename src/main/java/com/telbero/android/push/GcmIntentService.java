package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app12792.R;
import com.telbero.android.lib.push.PushService;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

/**
 * Handles push intents passed on by GcmBroadcastReceiver. IntentService runs each intent on a
 * worker thread, one at a time.
 */
public class GcmIntentService extends IntentService implements PushService {
	protected String logTag = getClass().getSimpleName();
	private NotificationManager notificationManager;
	private boolean tabletMode;
	
	public GcmIntentService() {
		super("GcmIntentService");
	}

	private void updateTabletMode() {
		// Uses the same rule as SGStartupPage, not the one in SGApplication. The startup page
		// disables the other activity component, so the notification must target the activity it
		// leaves enabled. showNotification enables it again if the screen size has changed since.
		if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
			tabletMode = true;
		} else {
			tabletMode = false;
		}
	}

	private void showNotification(final Bundle extras) {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// Messages without a "telbero" value are only logged and show no notification.
		final String notificationId = extras.getString("telbero");
		if (notificationId != null) {
			final String title = extras.getString("title");
			final String message = extras.getString("text");

			Bundle b = new Bundle();
			b.putString("telbero", notificationId);

			Log.i(logTag, "building notification with notificationId: " + notificationId);

			// the intent to launch
			Intent intent = null;

			if (tabletMode) {
				intent = new Intent(this, SGActivityTablet.class);
			} else {
				intent = new Intent(this, SGActivitySmartphone.class);
			}
			getPackageManager().setComponentEnabledSetting(intent.getComponent(),
					PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
			intent.putExtras(b);
			// If the target activity is already on top, it gets the intent through onNewIntent
			// instead of a new instance being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT;

			// The request code comes from the notificationId hash, so each id gets its own
			// PendingIntent. A repeated id updates that intent's extras. Ids with equal hashes
			// share one PendingIntent.
			PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId.hashCode(), intent, flags);

			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(this)
			.setContentTitle(title)
			.setContentText(message)
			.setDefaults(Notification.DEFAULT_ALL)
			.setAutoCancel(true)
			.setStyle(new NotificationCompat.BigTextStyle()
			.bigText(message))
			.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.telbero_icon));

			// Lollipop and later use the shopping cart icon as small icon
			if (isBeforeLollipop()) {
				mBuilder.setSmallIcon(R.drawable.telbero_icon);
			} else {
				mBuilder.setSmallIcon(R.drawable.push_shopping_cart_icon);
			}

			mBuilder.setContentIntent(contentIntent);
			// The tag and id both come from notificationId, so a second push with the same id
			// replaces the shown notification instead of adding one.
			notificationManager.notify(notificationId, notificationId.hashCode(), mBuilder.build());
		} else {
			Log.w(logTag, "can not perform showNotification() => notificationId is null.");
		}
	}

	/**
	 * Check if current SDK level is at least supplied.
	 *
	 * @param version
	 *            SDK version.
	 * @return True if current SDK is equal or higher.
	 */
	private static boolean isSdkAtLeast(int version) {
		return android.os.Build.VERSION.SDK_INT >= version;
	}

	private static boolean isBeforeLollipop() {
		// True up to and including KitKat (API 19), so API 20 and later get the cart icon.
		return android.os.Build.VERSION_CODES.KITKAT >= android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Check if current display size is at least supplied.
	 */
	private boolean isScreenSizeAtLeast(int screenSize) {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= screenSize;
	}

	/**
	 * Check if the app is running on SDK level 11 or up.
	 */
	private static boolean isHoneycombOrLater() {
		return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
	}

	/**
	 * See {@link #isScreenSizeAtLeast}.
	 */
	private boolean isLargeScreen() {
		return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		Log.i(logTag, "GCMIntentService - onHandleIntent");

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// getMessageType() determines the type of message sent to GCM.
		String messageType = gcm.getMessageType(intent);

		// Empty messages are ignored, but the wake lock below is still released.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if ("send_error".equals(messageType)) {
				Log.e(logTag, "PushMessageType : Error");
			} else if ("deleted_messages".equals(messageType)) {
				Log.i(logTag, "PushMessageType : Deleted");
			} else if ("gcm".equals(messageType)) {
				Log.i(logTag, "It is regular message type. Send notification...");

				updateTabletMode();
				showNotification(extras);
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
