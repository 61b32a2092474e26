/*
 * Host view for widgets that detects a long press itself while leaving ordinary touches to the
 * widget. A touch down posts a CheckForLongPress runnable after the system long-press timeout. A
 * touch up or a cancel removes that runnable, so it runs only if the finger stays down long
 * enough. Once ignoreNextTouch is set, the next intercepted event is taken by this view and the
 * flag is cleared.
 */
package com.welrovan.GTlauncher2;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public final class CustomAppWidgetHostView extends AppWidgetHostView {

	/**
	 * When true, onInterceptTouchEvent claims the very next event once and then resets this flag.
	 */
	boolean ignoreNextTouch;
	private LayoutInflater inflater;
	private CheckForLongPress longPressRunnable;
	private Launcher launcher;

	public CustomAppWidgetHostView(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context is cast to Launcher, so this view can only be built with a Launcher as its
		// context.
		this.launcher = (Launcher) context;
	}

	@Override
	protected View getErrorView() {
		// Shown in place of a widget whose content cannot be displayed.
		return inflater.inflate(2130903057, this, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;

		// After a long press, swallow the next touch event once
		if (ignoreNextTouch) {
			intercepted = true;
			ignoreNextTouch = false;
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ignoreNextTouch = false;

				// One runnable is created lazily and reused for every press, and prepare is called
				// before each post.
				if (longPressRunnable == null) {
					longPressRunnable = new CheckForLongPress(this);
				}
				longPressRunnable.prepare();

				// If no up or cancel arrives within the timeout, the runnable runs.
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				ignoreNextTouch = false;

				if (longPressRunnable != null) {
					// Removing the callback does nothing if the runnable already ran or was never
					// posted.
					removeCallbacks(longPressRunnable);
				}

				break;
			}
		}

		return intercepted;
	}

	@Override
	public void cancelLongPress() {
		super.cancelLongPress();

		ignoreNextTouch = false;

		if (longPressRunnable != null) {
			removeCallbacks(longPressRunnable);
		}

	}

	@Override
	public int getDescendantFocusability() {
		// Blocking descendant focus keeps focus on the host view rather than on views inside the
		// widget.
		return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
	}

}
