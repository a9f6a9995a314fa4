/*
 * Robolectric tests of the helpers Sprites exposes to Lua: clipboard text read back as a CDK code,
 * where the voice folder goes with and without external storage, how Lua function handles are
 * called, retained and released, and which YY_Api types run. Each test starts from a freshly built
 * Sprites and a cleared log (LuaLog.startSprites), and reads the bridge's lines through
 * LuaLog.calls, which first runs the main looper.
 */
package com.zalvitec.kenan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaHelpersTest {
	private Sprites sprites;

	@Before
	public void setUp() {
		sprites = LuaLog.startSprites();
	}

	@Test
	public void copiedTextComesBackAsCdkCode() throws Exception {
		// The clipboard is empty in a new sandbox, so the first read must give an empty string.
		assertEquals("", Sprites.SDK_getCDKCode());
		// The copy is made from its own thread, and the read follows join with no looper idle, so
		// the test expects the copied text to be readable as soon as that thread ends.
		Thread luaThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Sprites.SDK_copyString("CDK-2026");
			}
		});
		luaThread.start();
		luaThread.join();
		assertEquals("CDK-2026", Sprites.SDK_getCDKCode());
	}

	@Test
	public void voiceFolderIsOnSdcardWhenMountedElseInFilesDir() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, getVoiceFolder must give the static voice_path, which sits on
		// external storage.
		assertEquals(Sprites.voice_path, Sprites.getVoiceFolder());
		assertTrue(Sprites.voice_path.endsWith("/im_sdk_voice/voice/"));
		assertTrue(Sprites.createFolder());
		assertTrue(new File(Sprites.getVoiceFolder()).isDirectory());

		// The same call must switch to the app's files dir once storage is unmounted, so the state
		// is checked on every call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(sprites.getFilesDir().getAbsolutePath() + "/voice/", Sprites.getVoiceFolder());
	}

	@Test
	public void luaHandlesAreCalledRetainedAndReleased() {
		// callbackLua is expected to call handle 9 with the string and then release it;
		// YY_CallBack only retains handle 8.
		Sprites.callbackLua("done", 9);
		Sprites.YY_CallBack(8);
		assertEquals(Arrays.asList("callLuaFunctionWithString 9 done", "releaseLuaFunction 9", "retainLuaFunction 8"),
				LuaLog.calls());
	}

	@Test
	public void yyApiRunsListedTypesAndDropsOthers() {
		Sprites.YY_Api(99, "1", "2", "s", "a", "b");
		// The work is run through the main looper, so the looper is idled before the log is read;
		// type 99 must leave no line under the SDK tag.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("SDK").isEmpty());

		Sprites.YY_Api(Sprites.CMD_LOGIN, "1", "2", "s", "a", "b");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("login", ShadowLog.getLogsForTag("SDK").get(0).msg);
	}
}
