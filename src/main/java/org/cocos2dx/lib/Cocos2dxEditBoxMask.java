/*
 * A view that dims the whole screen with translucent black and paints a white box framed in green
 * near its top, sized in pixels from the display at construction.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxEditBoxMask extends View{

	private int ScreenWidth;
	private int ScreenHeight;
	
	public Cocos2dxEditBoxMask(Context context) {
		super(context);

		//获取屏幕宽高
		Resources resources = context.getResources();
		// Both sizes are read once here, so a later rotation or resize does not change them.
		ScreenWidth = resources.getDisplayMetrics().widthPixels;
		ScreenHeight = resources.getDisplayMetrics().heightPixels;
		// 半透明黑色背景
		setBackgroundColor(0x7D000000);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		// These explicit pixel sizes replace the MATCH_PARENT and WRAP_CONTENT given above.
		layoutParams.width = ScreenWidth;
		layoutParams.height = ScreenHeight;
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		this.setLayoutParams(layoutParams); 
	}
	
	@Override
    protected void onDraw(Canvas canvas) 
    {
            super.onDraw(canvas);
            // 绿色边框内的白色输入区域
            Paint p = new Paint();
            p.setColor(Color.GREEN);
            canvas.drawRect(5, 15, getWidth() - 5, 95, p);
            p.setColor(Color.WHITE);
            // Drawn after the green rectangle and 5 pixels inside it, leaving a 5-pixel green
            // border; at width 720 green spans 5..715 and white 10..710.
            canvas.drawRect(10, 20, getWidth() - 10, 90, p);
    }

}
