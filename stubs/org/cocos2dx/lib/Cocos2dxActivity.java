// Stand-in for the Cocos2d-x engine's activity. The engine and its GL thread are not rebuilt: the
// game's native library draws nothing here, and runOnGLThread queues its work on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler mGLThread = new Handler(Looper.getMainLooper());

	/** Runs the runnable later, after what is already queued, in order. */
	public void runOnGLThread(Runnable runnable) {
		// Cocos2d-x hands this to its GL surface view's render thread instead.
		mGLThread.post(runnable);
	}
}
