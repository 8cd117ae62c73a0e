/*
 * Checks start-up wiring under Robolectric: the application object reaches the SDK and crash
 * agent, and the main activity configures the SDK, starts and binds the push service and registers
 * the battery receiver. Each activity test builds its own activity and idles the main looper
 * before it asserts.
 */
package com.obvifen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.obvifen.platform.PlatformConfig;
import com.testin.agent.TestinAgent;

import org.cocos2dx.lib.BatteryReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void applicationHandsItselfToSdkAndCrashAgent() {
		assertTrue(app instanceof ShushanApplication);
		// assertSame demands the very application instance, not just one of the same class.
		assertSame(app, BDGameSDK.application);
		assertSame(app, TestinAgent.context);
	}

	@Test
	public void mainActivitySetsUpSdkPushServiceAndBatteryReceiver() {
		// Cleared first so the assertions see only what this activity's setup stores, not a value
		// left by another test.
		BDGameSDK.setting = null;
		Robolectric.buildActivity(ShushanMainActivity.class).setup();
		// Runs work that the activity queued during setup, such as GL-thread calls, before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		BDGameSDKSetting setting = BDGameSDK.setting;
		assertEquals(PlatformConfig.AppID, setting.appID);
		assertEquals(PlatformConfig.AppKey, setting.appKey);
		assertEquals(BDGameSDKSetting.Domain.RELEASE, setting.domain);
		assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, setting.orientation);
		// Takes the first service start that was recorded; it must be the push service, started
		// with the store name.
		Intent push = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), push.getComponent().getClassName());
		assertEquals("com.obvifen.game", push.getStringExtra("Name"));
		// Exactly one connection, the push service binding that feeds NotificationHelper.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}

	@Test
	public void batteryBroadcastGivesGameThePercentage() {
		Robolectric.buildActivity(ShushanMainActivity.class).setup();
		// Level 30 of scale 50 is truncated to 60 by the receiver's integer division.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(60, BatteryReceiver.getBatteryLevel());
	}
}
