/*
 * Stores the SDK given to init in a static and forwards each static call from the game to it
 * unchanged. init must come first, because every forward dereferences sSDK. Answers travel the
 * other way, through the native methods, which the SDK side calls to reach the game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Bridge between the game's native code and the platform SDK: the game calls the static methods,
 * and the SDK answers the game through the native ones.
 */
public class PlatformHelper
{
	private static IQdSDKAbstract sSDK = null;

	/**
	 * Only the SDK is kept; activity is not stored.
	 */
	public static void init(IQdSDKAbstract sdk, Activity activity) {
		sSDK = sdk;
	}

	public static void onResume() {
		sSDK._QdonResume();
	}

	public static void onPause() {
		sSDK._QdonPause();
	}

	/**
	 * The result is handed over untouched; an SDK that keeps the default does nothing with it.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		sSDK._QdonActivityResult(requestCode, resultCode, data);
	}

	public static void openLogin() {
		sSDK._QdopenLogin();
	}

	public static void logout(String strData) {
		sSDK._Qdlogout(strData);
	}

	public static void openPay(int chargeId, int amount, int price, int pid, int sid,
			int rid, String platformUserId, String platformUserName, String serverName, String moneyName, float exchange
			, String roleName, String extra, String ext1, String ext2, String ext3) {
		sSDK._QdopenPay(chargeId, amount, price, pid, sid, rid, platformUserId, platformUserName, serverName,
				moneyName, exchange, roleName, extra, ext1, ext2, ext3);
	}

	/**
	 * Reaches only the quit hook, which is empty unless the channel overrides it.
	 */
	public static void doSdkQuit() {
		sSDK._QddoSdkQuit();
	}

	/** Hands the login result to the game: code 1 for success, then key/value pairs. */
	public static native void loginResult(int code, String msg, String user, String pass, String[] keyValues);

	/** Tells the game that the account was signed out. */
	public static native void logoutCallback();
}
