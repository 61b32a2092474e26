/*
 * An ImageView that, after its normal drawing, asks ShadowBackgroundBuilder to apply a pressed
 * background to itself on every draw pass; all constructors funnel into the three-argument one, so
 * the builder always exists.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HolographicImageView extends ImageView {
	private final ShadowBackgroundBuilder hologram;

	public HolographicImageView(Context context) {
		this(context, null);
	}

	public HolographicImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolographicImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		hologram = new ShadowBackgroundBuilder(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		hologram.applyPressedBackground(this);
	}
}
