/*
 * Robolectric tests of the start path: the manifest's launcher is a SplashActivity on white that
 * starts Sprites and finishes, and Sprites shows the cocos2d-x GL view with a fixed EGL config and
 * asks for two permissions. Both tests start activities through StartKenan.launch, as a launcher
 * would.
 */
package com.zalvitec.kenan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The first child of the content frame is the view the activity passed to setContentView.
	 */
	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launcherShowsSplashOnWhiteThenStartsSprites() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof KenanAppliaction);
		Activity splash = StartKenan.launch(StartKenan.launcher());
		assertTrue(splash instanceof SplashActivity);
		// The splash view's background is the activity's getBackgroundColor, which must be white.
		assertEquals(Color.WHITE, ((ColorDrawable) content(splash).getBackground()).getColor());

		// Runs past the one-second splash delay so onSplashStop has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Sprites.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void spritesShowsGlViewAndAsksForPermissionsAfterInit() throws Exception {
		Activity sprites = StartKenan.launch(new Intent(RuntimeEnvironment.getApplication(), Sprites.class));
		assertTrue(content(sprites) instanceof Cocos2dxGLSurfaceView);
		// GLSurfaceView keeps its chooser in a private field, so the config sizes can only be read
		// by reflection.
		Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		chooserField.setAccessible(true);
		Object chooser = chooserField.get(content(sprites));
		int[] sizes = new int[6];
		// The field order matches the expected array: red, green, blue, alpha, depth, stencil.
		String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < names.length; i++) {
			Field size = chooser.getClass().getDeclaredField(names[i]);
			size.setAccessible(true);
			sizes[i] = size.getInt(chooser);
		}
		// 5, 6, 5 is an RGB565 colour buffer with no alpha, plus a 16-bit depth and an 8-bit
		// stencil buffer.
		assertArrayEquals(new int[] {5, 6, 5, 0, 16, 8}, sizes);
		// Both permissions must be asked for in one request, in this order.
		assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				shadowOf(sprites).getLastRequestedPermission().requestedPermissions);
	}
}
