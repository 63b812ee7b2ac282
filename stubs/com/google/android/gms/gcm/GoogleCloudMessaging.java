/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which no registry here serves. Only the
 * members that the app calls, written from its callers.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {
	private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

	public static GoogleCloudMessaging getInstance(final Context context) {
		return INSTANCE;
	}

	/**
	 * @return the intent's message_type extra; a message without one is a regular "gcm" message.
	 */
	public String getMessageType(final Intent intent) {
		final String messageType = intent.getStringExtra("message_type");
		return messageType == null ? "gcm" : messageType;
	}
}
