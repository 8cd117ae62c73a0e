/*
 * Holds the push service handed over at bind time in a static and forwards the game's calls to it.
 * Before a binder arrives, and after unbindService or a null binder, those calls are dropped
 * without error.
 */
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

import com.obvifen.pushservice.QdPushService;

/**
 * Hands the game's local notifications to the bound push service.
 */
public class NotificationHelper
{
	private static QdPushService sService = null;

	public static void setNotificationService(ComponentName name, IBinder service) {
		// The cast works only for a PushBinder from this process; name is not used.
		sService = service == null ? null : ((QdPushService.PushBinder) service).getService();
	}

	public static void setForgroundProcName(String name) {
		if (sService != null) {
			sService.setForgroundProcName(name);
		}
	}

	public static void unbindService() {
		sService = null;
	}

	/** Called by the game: shows title and msg under id, delay seconds from now. */
	public static void addNotification(int id, String title, String msg, int delay) {
		if (sService != null) {
			sService.addNotification(id, title, msg, delay);
		}
	}
}
