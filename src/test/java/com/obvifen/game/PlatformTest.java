/*
 * Drives PlatformHelper's static calls against the real main activity and the stub SDK, with
 * ShadowPlatformHelper recording what reaches the game. Work that the activity sends to the GL
 * thread is queued on the main looper, so each step idles that looper before it asserts. Listener
 * callbacks are fired by hand through the fields that the stub keeps.
 */
package com.obvifen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.List;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformHelper.class)
public class PlatformTest {
	private ActivityController<ShushanMainActivity> game;

	@Before
	public void startGame() {
		// setup runs the activity's creation, which gives the stub SDK its settings and listeners.
		game = Robolectric.buildActivity(ShushanMainActivity.class).setup();
		idleGLThread();
		// Clears whatever setup or an earlier test put into the static record, and the paid flag,
		// so every test starts from the same state.
		ShadowPlatformHelper.calls.clear();
		BDGameSDK.paid = false;
	}

	private static void idleGLThread() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void login() {
		PlatformHelper.openLogin();
		idleGLThread();
	}

	@Test
	public void loginHandsUidAndTokenToGameAndShowsFloatView() {
		login();

		// Code 1, empty msg, user and pass, then the key/value pairs uid and token; the token is
		// the fresh one the stub made at this login.
		assertEquals(List.of(List.of(1, "", "", "", List.of("uid", BDGameSDK.ACCOUNT_UID,
				"token", BDGameSDK.getLoginAccessToken()))), ShadowPlatformHelper.calls);
		assertTrue(BDGameSDK.floatViewShown);
	}

	@Test
	public void logoutSignsOutExceptDuringAccountSwitch() {
		login();
		// A non-zero answer such as -20 tells the game nothing; only the following answer 0 adds
		// logoutCallback after the login result.
		BDGameSDK.changeAccountListener.onResponse(-20, "cancel", null);
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		idleGLThread();
		assertEquals("logoutCallback", ShadowPlatformHelper.calls.get(1));
		assertEquals(2, ShadowPlatformHelper.calls.size());

		// Right after that switch answer, a logout leaves the SDK signed in with its float view
		// shown.
		PlatformHelper.logout("");
		assertNotNull(BDGameSDK.getLoginUid());
		assertTrue(BDGameSDK.floatViewShown);

		// After a fresh login, the same call signs the account out and closes the float view.
		login();
		PlatformHelper.logout("");
		assertNull(BDGameSDK.getLoginUid());
		assertFalse(BDGameSDK.floatViewShown);
	}

	@Test
	public void sessionLostTellsGameOnlyOnResultZero() {
		// Any result other than 0, here -1, is ignored.
		BDGameSDK.sessionInvalidListener.onResponse(-1, "", null);
		idleGLThread();
		assertEquals(List.of(), ShadowPlatformHelper.calls);

		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		idleGLThread();
		assertEquals(List.of("logoutCallback"), ShadowPlatformHelper.calls);
	}

	@Test
	public void payBuildsOrderAndToastsResult() {
		// amount 60 with moneyName Gold gives the product name 60Gold, price 6 gives 600 cents,
		// and extra becomes the order serial.
		PlatformHelper.openPay(1, 60, 6, 2, 3, 4, "u", "n", "s", "Gold", 1f, "r", "order-1", "", "", "");
		PayOrderInfo order = BDGameSDK.lastOrder;
		assertEquals("order-1", order.cooperatorOrderSerial);
		assertEquals("60Gold", order.productName);
		assertEquals(600, order.totalPriceCent);
		// The stub answers -31 while paid is false, so this is the toast for an unpaid order.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());

		BDGameSDK.paid = true;
		PlatformHelper.openPay(1, 60, 6, 2, 3, 4, "u", "n", "s", "Gold", 1f, "r", "order-2", "", "", "");
		// With paid set, the stub answers 0 and the success toast replaces the earlier one.
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitClosesFloatViewAndLifecycleReachesSdk() {
		login();
		PlatformHelper.doSdkQuit();
		assertFalse(BDGameSDK.floatViewShown);

		// pause and resume reach the SDK's lifecycle calls, which the stub records in resumed.
		game.pause();
		assertFalse(BDGameSDK.resumed);
		game.resume();
		assertTrue(BDGameSDK.resumed);
	}
}
