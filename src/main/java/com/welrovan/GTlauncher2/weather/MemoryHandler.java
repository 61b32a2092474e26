/*
 * Runs on the thread that created it and turns the widget's numbered messages into redraws. Code 1
 * re-reads used memory before drawing it, while codes 2 and 3 draw whatever value the animation
 * thread last left.
 */
package com.welrovan.GTlauncher2.weather;

import android.os.Handler;
import android.os.Message;

final class MemoryHandler extends Handler {
    final MemoryWidget widget;
	
	MemoryHandler(MemoryWidget memoryWidget) {
        widget = memoryWidget;
    }
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
		    widget.refreshUsedMemory();
            widget.updateBar(widget.usedMemory);
            widget.invalidate();

			break;
		case 2:
		    widget.updateBar(widget.memoryAnimated);
		    widget.invalidate();
			break;
		case 3:
		    widget.updateBar(widget.memoryAnimated);
		    widget.invalidate();
			break;
		}
	}
}
