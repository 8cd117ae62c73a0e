/*
 * Takes the place of PlatformHelper's two native methods in tests, so no native library is loaded,
 * and appends each call to one shared list in the order it arrives.
 */
package com.obvifen.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what the Java side hands the game through PlatformHelper's native methods. */
@Implements(PlatformHelper.class)
public class ShadowPlatformHelper {
	/**
	 * Nothing here clears the list; PlatformTest clears it before each test.
	 */
	static final List<Object> calls = new ArrayList<>();

	@Implementation
	protected static void loginResult(int code, String msg, String user, String pass, String[] keyValues) {
		// keyValues becomes a list so a whole call compares by value against List.of in
		// assertions.
		calls.add(Arrays.asList(code, msg, user, pass, Arrays.asList(keyValues)));
	}

	@Implementation
	protected static void logoutCallback() {
		calls.add("logoutCallback");
	}
}
