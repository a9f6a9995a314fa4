/*
 * Draws Cocos2dxEditBoxMask into a bitmap and checks pixels: the mask must fill the screen with a
 * translucent black, except for a white strip inside a green frame. Native graphics mode makes
 * Canvas drawing produce real pixels, which the checks need.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cocos2dxEditBoxMaskTest {
	@Test
	public void maskCoversScreenWithWhiteStripInGreenFrame() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Cocos2dxEditBoxMask mask = new Cocos2dxEditBoxMask(activity);
		// The mask's own layout params are used, so the size checked below is the one the mask
		// asks for.
		activity.addContentView(mask, mask.getLayoutParams());
		// Idling runs layout, without which width and height would still be 0.
		shadowOf(Looper.getMainLooper()).idle();
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		assertEquals(screen.widthPixels, mask.getWidth());
		assertEquals(screen.heightPixels, mask.getHeight());

		Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		mask.draw(new Canvas(bitmap));
		int middle = mask.getWidth() / 2;
		// 0x7D000000 is black at alpha 0x7D, 125 of 255, so roughly half-transparent.
		assertEquals(0x7D000000, bitmap.getPixel(middle, 200));
		// x = 2 is still dimmed while x = 7 on the same row is green, so the frame's left edge
		// starts between them.
		assertEquals(0x7D000000, bitmap.getPixel(2, 50));
		assertEquals(Color.GREEN, bitmap.getPixel(7, 50));
		assertEquals(Color.GREEN, bitmap.getPixel(middle, 17));
		// The middle of row 50 is white, inside the frame whose top edge covers row 17.
		assertEquals(Color.WHITE, bitmap.getPixel(middle, 50));
	}
}
