/*
 * Runs the game's PushService under Robolectric's virtual clock and checks what the game's
 * notification calls produce: timing, contents, replacement by id, suppression while the game is
 * in front, and survival across a service restart. The foreground check reads the shadow
 * ActivityManager's process list, which the test swaps out between steps.
 */
package com.obvifen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obvifen.lanlingwang.pt49.baidu.R;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.NotificationHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the whole running-process list with a single entry named as the game's process, so
	 * isInForeground sees only the importance set here.
	 */
	private void setGameImportance(int importance) {
		RunningAppProcessInfo game = new RunningAppProcessInfo();
		game.processName = "com.obvifen.lanlingwang.pt49.baidu";
		game.importance = importance;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(game));
	}

	/**
	 * Moves the main looper's clock ahead and runs everything that falls due, including the
	 * service's delayed sweep.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void dueNotificationIsRaisedUnlessGameIsInForeground() {
		Intent start = new Intent(app, PushService.class).putExtra("Name", "com.obvifen.game");
		ServiceController<PushService> service = Robolectric.buildService(PushService.class, start)
				.create().startCommand(0, 1);
		// Registers the service's binder, so the activity's bindService hands it to
		// NotificationHelper through its connection.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, PushService.class), service.get().onBind(start));
		Robolectric.buildActivity(ShushanMainActivity.class).setup();
		// Runs the queued connection callback; until then NotificationHelper has no service and
		// drops every add.
		idleFor(0);
		ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		setGameImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);

		NotificationHelper.addNotification(7, "Energy", "Full", 60);
		// The entry is due 60 s after the add, so at 59 s nothing is shown yet; 2 s more passes
		// the due time.
		idleFor(59);
		assertNull(shown.getNotification(7));
		idleFor(2);
		Notification notification = shown.getNotification(7);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("Energy", shadowOf(notification).getContentTitle());
		assertEquals("Full", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ShushanMainActivity.class.getName(), tap.getComponent().getClassName());
		// Tapping brings back the existing main activity instead of stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());

		// Same id with delay 0 overwrites the waiting entry and is shown at once, replacing
		// notification 7 rather than adding a second.
		NotificationHelper.addNotification(7, "Energy", "Half", 0);
		idleFor(0);
		assertEquals(1, shown.size());
		assertEquals("Half", shadowOf(shown.getNotification(7)).getContentText());

		setGameImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		NotificationHelper.addNotification(8, "Boss", "Ready", 0);
		idleFor(0);
		// Due while the game is in front, id 8 is removed from the store and never shown.
		assertNull(shown.getNotification(8));

		setGameImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
		NotificationHelper.addNotification(9, "Gift", "Waiting", 60);
		// onDestroy cancels the wake-up, but the entry for 9 stays in the store.
		service.destroy();
		// The new instance is started with the same intent, so it opens the same store, finds 9
		// and schedules it again.
		Robolectric.buildService(PushService.class, start).create().startCommand(0, 2);
		idleFor(61);
		assertEquals("Gift", shadowOf(shown.getNotification(9)).getContentTitle());
	}
}
