/*
 * Animates the memory bar after a clean, off the main thread. It walks the shared memoryAnimated
 * value down from the pre-clean reading to the floor, then up to the new reading, and asks the
 * widget's handler for a redraw at every step.
 */
package com.welrovan.GTlauncher2.weather;

import android.os.Message;

final class MemoryCleanTask implements Runnable {
    final MemoryWidget widget;

    MemoryCleanTask(MemoryWidget memoryWidget) {
        widget = memoryWidget;
    }

    @Override
    public final void run() {
        widget.memoryAnimated = widget.memoryBefore;

        // Each step is 1 M with a 2 ms sleep, so going from 600 down to a floor of 30 takes 570
        // steps, a little over a second.
        while (widget.memoryAnimated > widget.minMemory) {
            final Message drop = new Message();
            drop.what = 3;
            widget.uiHandler.sendMessage(drop);

            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            widget.memoryAnimated -= 1f;
        }

        widget.memoryAnimated = widget.minMemory;

        while (widget.memoryAnimated < widget.usedMemory) {
            final Message bounce = new Message();
            bounce.what = 2;
            widget.uiHandler.sendMessage(bounce);

            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            widget.memoryAnimated += 1f;
        }
    }
}
