// Stand-in for the Baidu game SDK (sign-in, billing, ads and analytics are not rebuilt). It signs
// one stand-in account in at each login with a new token, and pay answers unpaid (-31) unless a
// test sets paid. The listeners, the settings and the last order are kept for a run to see or answer.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static final String ACCOUNT_UID = "10001";

	public static Application application;
	public static BDGameSDKSetting setting;
	public static IResponse<Void> sessionInvalidListener;
	public static IResponse<Void> changeAccountListener;
	public static boolean resumed;
	public static boolean floatViewShown;
	public static boolean paid;
	public static PayOrderInfo lastOrder;
	private static String sToken;

	public static void initApplication(Application app) {
		application = app;
	}

	public static void init(Activity activity, BDGameSDKSetting sdkSetting, IResponse<Void> response) {
		setting = sdkSetting;
		response.onResponse(0, "init success", null);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void onResume(Activity activity) {
		resumed = true;
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}

	public static void login(IResponse<Void> response) {
		sToken = UUID.randomUUID().toString();
		response.onResponse(0, "login success", null);
	}

	public static String getLoginUid() {
		return sToken == null ? null : ACCOUNT_UID;
	}

	public static String getLoginAccessToken() {
		return sToken;
	}

	public static void logout() {
		sToken = null;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void pay(PayOrderInfo order, String pageName, IResponse<PayOrderInfo> response) {
		lastOrder = order;
		if (paid) {
			response.onResponse(0, "paid", order);
		} else {
			response.onResponse(-31, "unpaid", order);
		}
	}
}
