package com.telbero.android.lib.push;

/**
 * Marks the service that receives push messages.
 */
public interface PushService {
}
