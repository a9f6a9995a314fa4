/*
 * Robolectric tests of two ChannelJni results: the DataEye channel must equal the platform name,
 * and the memory-used percent must come from the memory info that the test plants in the shadowed
 * ActivityManager.
 */
package com.zalvitec.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.zalvitec.kenan.Sprites;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelJniTest {
	@Test
	public void dataEyeChannelIsPlatformName() {
		assertEquals(ChannelJni.SDK_getPlatformName(), ChannelJni.SDK_getDataEyeChannel());
	}

	@Test
	public void memoryUsedPercentComesFromActivityManager() throws Exception {
		Sprites sprites = Robolectric.buildActivity(Sprites.class).setup().get();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 1536 MiB free of 4096 MiB total gives (4096 - 1536) / 4096 = 62.5 percent used, so the
		// expected 62 means the fraction is cut down, not rounded.
		info.availMem = 1536L << 20;
		info.totalMem = 4096L << 20;
		shadowOf((ActivityManager) sprites.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

		Method used = ChannelJni.class.getDeclaredMethod("SDK_getAvailMemoryUsedPercent");
		used.setAccessible(true);
		// invoke is given a null receiver, so the method must be static, and the boxed 62 is an
		// Integer, so a long result would not compare equal.
		assertEquals(62, used.invoke(null));
	}
}
