// Stand-in for the Testin crash agent, which is not rebuilt: init keeps what it was given.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
	public static Context context;
	public static String appKey;
	public static String channel;

	public static void init(Context context, String appKey, String channel) {
		TestinAgent.context = context;
		TestinAgent.appKey = appKey;
		TestinAgent.channel = channel;
	}
}
