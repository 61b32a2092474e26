/*
 * Keeps track of a bound service for the weather widget. On connect it wraps the binder in a
 * Messenger, marks the widget bound and sends one message with code 0 and no reply target. On
 * disconnect both fields are cleared.
 */
package com.welrovan.GTlauncher2.weather;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

final class WeatherServiceConnection implements ServiceConnection {
    final WeatherWidget widget;

    WeatherServiceConnection(WeatherWidget weatherWidget) {
        widget = weatherWidget;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        widget.serviceMessenger = new Messenger(iBinder);
        widget.bound = true;

        // Message.obtain takes a pooled message, and no target handler is needed because
        // Messenger.send delivers it itself.
        Message message = Message.obtain(null, 0);
        try {
            widget.serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing the messenger leaves later senders with null rather than a disconnected binder.
        widget.serviceMessenger = null;
        widget.bound = false;
    }
}
