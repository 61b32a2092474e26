/*
 * Background loop that asks the widget's handler, once a minute, to re-read used memory and redraw
 * the bar, for as long as the widget's running flag stays set.
 */
package com.welrovan.GTlauncher2.weather;

import android.os.Message;

final class MemoryRefreshTask implements Runnable {
    final MemoryWidget widget;

    MemoryRefreshTask(MemoryWidget memoryWidget) {
        widget = memoryWidget;
    }

    @Override
    public final void run() {
        // The flag is checked only after a full minute has passed, so stopping early depends on
        // the interrupt.
        while (widget.running) {
            try {
                Thread.sleep(60000);

                final Message msg = new Message();
                msg.what = 1;
                widget.uiHandler.sendMessage(msg);
            } catch (InterruptedException e) {
                // Interrupted when the widget is taken off its page: the refresh ends.
                return;
            }
        }
    }
}
