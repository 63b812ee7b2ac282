/*
 * Drives push messages along the path the manifest sets up: an ordered broadcast reaches the
 * receiver, which starts GcmIntentService, and the test then runs that service on the started
 * intent. It checks the notification posted, which activity a tap opens and with what push id,
 * that other message types or a missing id post nothing, and that the wake lock is released each
 * time.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	private final Application application = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf(
			(NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void messagePostsNotificationThatOpensSmartphoneScreen() {
		receive(message("7", null));
		// Receiving the same message twice must still leave one notification.
		receive(message("7", null));

		assertEquals(1, notifications.size());
		final Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Half price today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent gives the intent wrapped by the PendingIntent, so its component and
		// extras show what a tap opens.
		final Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SGActivitySmartphone.class.getName(), open.getComponent().getClassName());
		assertEquals("7", open.getStringExtra("telbero"));
	}

	@Test
	@Config(qualifiers = "large")
	public void messageOnLargeScreenOpensTabletScreen() {
		// A launch while the screen was smaller disabled the tablet screen.
		final ComponentName tablet = new ComponentName(application, SGActivityTablet.class);
		final PackageManager packageManager = application.getPackageManager();
		packageManager.setComponentEnabledSetting(tablet, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		receive(message("7", null));
		// The service must enable the tablet screen again before pointing the notification at it.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packageManager.getComponentEnabledSetting(tablet));
		final Notification notification = notifications.getAllNotifications().get(0);
		assertEquals(SGActivityTablet.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void otherMessagesPostNone() {
		receive(message("7", "send_error"));
		receive(message("7", "deleted_messages"));
		// A null id or an empty bundle counts as no usable message.
		receive(message(null, null));
		receive(new Bundle());
		assertEquals(0, notifications.size());
	}

	private static Bundle message(final String notificationId, final String messageType) {
		final Bundle extras = new Bundle();
		extras.putString("telbero", notificationId);
		extras.putString("message_type", messageType);
		extras.putString("title", "Sale");
		extras.putString("text", "Half price today");
		return extras;
	}

	/**
	 * Broadcasts the message to the manifest's receiver and runs the service it starts.
	 */
	private void receive(final Bundle extras) {
		// The push receive action with a null permission reaches the receiver registered in the
		// manifest.
		application.sendOrderedBroadcast(
				new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras), null);
		// Idling the main looper delivers the broadcast, so the receiver has run before the
		// started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		final Intent started = shadowOf(application).getNextStartedService();
		// The service's work runs here on the test thread by calling onHandleIntent directly.
		Robolectric.setupService(GcmIntentService.class).onHandleIntent(started);
		// The wake lock the receiver took must be released once the service has handled the
		// intent.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
