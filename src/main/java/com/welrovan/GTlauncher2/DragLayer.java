package com.welrovan.GTlauncher2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The launcher's root view. A widget that is long pressed gets a resize frame drawn around it
 * here, until the frames are cleared.
 */
public class DragLayer extends FrameLayout {
	private final ArrayList<View> resizeFrames = new ArrayList<View>();

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void addResizeFrame(View widget) {
		Rect bounds = new Rect();
		widget.getDrawingRect(bounds);
		offsetDescendantRectToMyCoords(widget, bounds);
		View frame = new View(getContext());
		frame.setBackgroundResource(R.drawable.widget_resize_frame);
		LayoutParams lp = new LayoutParams(bounds.width(), bounds.height());
		lp.leftMargin = bounds.left;
		lp.topMargin = bounds.top;
		addView(frame, lp);
		resizeFrames.add(frame);
	}

	final void clearAllResizeFrames() {
		for (View frame : resizeFrames) {
			removeView(frame);
		}
		resizeFrames.clear();
	}

	final int getResizeFrameCount() {
		return resizeFrames.size();
	}
}
