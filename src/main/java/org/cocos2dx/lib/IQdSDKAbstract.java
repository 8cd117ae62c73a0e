/*
 * Sets the contract each channel SDK must fill in for PlatformHelper: the game's login, logout,
 * payment, user-info and statistics requests arrive here as plain ints and strings. Lifecycle and
 * result hooks have empty bodies, so a channel overrides only the ones it needs, while the rest
 * are abstract and must be written.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * The platform SDK as PlatformHelper sees it; each channel's PlatformSdk fills it in.
 */
public abstract class IQdSDKAbstract
{
	public abstract void _Qdinit(Activity context);

	/**
	 * PlatformHelper.onResume and onPause reach these hooks, so an override here runs on every
	 * activity resume and pause.
	 */
	public void _QdonResume() {
	}

	public void _QdonPause() {
	}

	public abstract void _Qdexit();

	public void _QddoSdkQuit() {
	}

	public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public abstract void _Qdlogin(String strData, String user, String pass, Object valueData);

	public abstract void _QdopenLogin();

	public abstract void _Qdlogout(String strData);

	public abstract int _QdgetLoginState(String strData);

	public abstract void _QdopenUserPanel();

	public abstract String _QdgetError(String strData);

	public abstract String _QdgetChannelId();

	public abstract String _QdgetPlatformAppId();

	public abstract void _QdSendStatistic(int type, String value);

	/**
	 * PlatformHelper.openPay passes its sixteen arguments through in exactly this order, so any
	 * reordering here must be matched there.
	 */
	public abstract void _QdopenPay(int chargeId, int amount, int price, int pid, int sid,
			int rid, String platformUserId, String platformUserName, String serverName, String moneyName, float exchange
			, String roleName, String extra, String ext1, String ext2, String ext3);

	public abstract void _QdsetUserInfo(int iType, int roleLv, int map, String shippingAddress, String extension, String rolename,
			String firstLogin, int userLevel, String userId);

	public abstract void _QdplayAnimation();
}
