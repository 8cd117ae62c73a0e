/*
 * Turns each battery broadcast's level and scale into a whole percentage, kept in a static field
 * that the game polls.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery percentage from each ACTION_BATTERY_CHANGED broadcast for the game to read.
 */
public class BatteryReceiver extends BroadcastReceiver
{
	/**
	 * Reads 100 until the first broadcast arrives.
	 */
	private static int sBatteryLevel = 100;

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Integer division truncates: level 30 of scale 50 gives 3000 / 50 = 60, and a missing
		// level counts as 0.
		sBatteryLevel = level * 100 / scale;
	}

	public static int getBatteryLevel() {
		return sBatteryLevel;
	}
}
