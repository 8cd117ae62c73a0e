/*
 * Keeps the game's scheduled notifications as JSON strings, one SharedPreferences entry per id,
 * each holding a due time in epoch milliseconds, a title and a message, and raises each one once
 * it falls due. onStartCommand opens the store and must run before addNotification, which uses it.
 * Every start and every add sweeps the store through popDueNotifications. The sweep takes due
 * entries out, shows them through the subclass's popNotificationNow, and arms a single main-thread
 * wake-up for the earliest entry still waiting. Callers in the same process reach the running
 * instance through PushBinder.
 */
package com.obvifen.pushservice;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises the game's local notifications when they are due. The ones still due are kept in the
 * SharedPreferences named by the "Name" extra, under their id, so that a restarted service raises
 * them too.
 */
public abstract class QdPushService extends Service
{
	public class PushBinder extends Binder {
		public QdPushService getService() {
			return QdPushService.this;
		}
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The single wake-up task; every sweep removes it before posting it again, so at most one is
	 * ever queued.
	 */
	private final Runnable mPopDue = new Runnable() {
		@Override
		public void run() {
			popDueNotifications();
		}
	};
	private SharedPreferences mPending = null;
	private String mForegroundProcName = null;

	/** Shows the notification now; a repeated pid replaces the earlier one. */
	protected abstract void popNotificationNow(int pid, String title, String msg);

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mPending = getSharedPreferences(intent.getStringExtra("Name"), MODE_PRIVATE);
		popDueNotifications();
		// Redelivered after a restart, so the service finds its store again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new PushBinder();
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mPopDue);
		super.onDestroy();
	}

	/** No notification is raised while the process of this name is in the foreground. */
	public void setForgroundProcName(String name) {
		mForegroundProcName = name;
	}

	/** Schedules a notification delay seconds from now; a pending one with the same id is replaced. */
	public void addNotification(int id, String title, String msg, int delay) {
		try {
			// 1000L keeps the product in long: delay 60 gives now + 60000 ms, and a delay of 0 or
			// less is already due at the sweep just below.
			JSONObject notification = new JSONObject().put("at", System.currentTimeMillis() + delay * 1000L)
					.put("title", title).put("msg", msg);
			// The key is String.valueOf(id), so adding id 7 again overwrites the earlier entry for
			// 7.
			mPending.edit().putString(String.valueOf(id), notification.toString()).apply();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		popDueNotifications();
	}

	private void popDueNotifications() {
		mHandler.removeCallbacks(mPopDue);
		long now = System.currentTimeMillis();
		long next = Long.MAX_VALUE;
		try {
			for (Map.Entry<String, ?> entry : mPending.getAll().entrySet()) {
				JSONObject notification = new JSONObject((String) entry.getValue());
				long at = notification.getLong("at");
				if (at > now) {
					next = Math.min(next, at);
					continue;
				}
				// The entry is removed before the foreground check, so a notification that falls
				// due while the named process is in front is dropped, not kept for later.
				mPending.edit().remove(entry.getKey()).apply();
				if (!isInForeground()) {
					popNotificationNow(Integer.parseInt(entry.getKey()), notification.getString("title"),
							notification.getString("msg"));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (next != Long.MAX_VALUE) {
			// For example, one entry due at now + 60000 posts the next sweep 60000 ms ahead; with
			// nothing still waiting, nothing is posted.
			mHandler.postDelayed(mPopDue, next - now);
		}
	}

	private boolean isInForeground() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			// With no name set, equals(null) is false, so nothing ever counts as foreground.
			if (process.processName.equals(mForegroundProcName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
