/*
 * Test helper shared by the Sprites tests: it builds the activity with login allowed and an empty
 * log, and turns what the Lua bridge stub logs into a list of lines that tests compare with
 * expected calls.
 */
package com.zalvitec.kenan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helper: creates Sprites as the app does, and reads what Lua was handed from the bridge's log. */
final class LuaLog {
	static Sprites startSprites() {
		// Set before the activity is built, so every test starts with login allowed.
		Sprites.CandoLogin = true;
		Sprites activity = Robolectric.buildActivity(Sprites.class).setup().get();
		// Clears startup output, so the first calls() in a test returns only lines caused by that
		// test.
		ShadowLog.clear();
		return activity;
	}

	/** Runs what is queued on the main thread, then returns the bridge's lines since the last call. */
	static List<String> calls() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<>();
		// Each bridge line reads as the method name, the handle, then the value, such as
		// callLuaFunctionWithString 9 done.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			calls.add(item.msg);
		}
		ShadowLog.clear();
		return calls;
	}
}
