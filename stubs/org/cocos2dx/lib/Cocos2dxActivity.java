/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not rebuilt). onCreate makes the content
 * view from onCreateView(); there is no GL thread, so runOnGLThread queues the Runnable on the main
 * thread, where queued Runnables run in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The GL view is itself the content view; cocos2d-x wraps it in a layout.
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
