/*
 * A LinearLayout that, after each normal draw, has ShadowBackgroundBuilder apply a pressed
 * background to it, with every constructor funneling into the three-argument one.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HolographicLinearLayout extends LinearLayout {
	private final ShadowBackgroundBuilder hologram;

	public HolographicLinearLayout(Context context) {
		this(context, null);
	}

	public HolographicLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolographicLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip onDraw by default, so without this the pressed-background hook below
		// would never run.
		setWillNotDraw(false);
		hologram = new ShadowBackgroundBuilder(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		hologram.applyPressedBackground(this);
	}
}
