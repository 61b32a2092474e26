package com.welrovan.GTlauncher2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The hint shown over the home screen at first start, until it is dismissed.
 */
public class Cling extends FrameLayout {

	public Cling(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Lets go of the hint's background once it is hidden. */
	final void cleanup() {
		setBackground(null);
	}
}
