/*
 * Holds the app ID and keys; PlatformSdk passes AppID and AppKey into the SDK settings.
 */
package com.obvifen.platform;

public class PlatformConfig{
	public static final int AppID = 0;
	public static final String AppKey = "YOUR_APP_KEY";
	public static final String wxkey="YOUR_WX_KEY";
}
