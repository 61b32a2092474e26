/*
 * Reacts to the weather app's change broadcast. It saves any woeid sent, then either stores the
 * current data when told to insert, or reloads. The reload goes to the network on a worker thread
 * when online, and to the local stores otherwise.
 */
package com.welrovan.GTlauncher2.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class WeatherReceiver extends BroadcastReceiver {
    final WeatherWidget widget;

    WeatherReceiver(WeatherWidget weatherWidget) {
        widget = weatherWidget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs first so the placeholder shows or hides if the weather app was installed or
        // removed.
        widget.refreshViews();
        
        if (intent != null) {
            String woeid = intent.getStringExtra("woeid");

            if (woeid != null) {
                widget.weatherSource.saveWoeid(woeid);
            }
            
            String tag = intent.getStringExtra("insert");
            if (tag != null && tag.equals("insert")) {
                widget.postUpdate(WeatherWidget.stateSwitch);
            } else {
                if (widget.weatherSource.isNetworkAvailable()) {
                    widget.emptyView.setVisibility(View.GONE);
                    widget.loadingView.setVisibility(View.VISIBLE);

                    // load
                    final Thread getData = new Thread(new WeatherFetchTask(this));
                    getData.start();
                } else {
                    // The cache is read with the woeid extra as sent, not with the saved woeid.
                    widget.loadCachedWeather(woeid);
                }
            }
        }
    }
}
