/*
 * Runs every second on the widget's timer thread. It retries a network load while no woeid has
 * loaded yet, then stamps the time, date and weekday into the widget and posts stateUpdate for the
 * main thread to show.
 */
package com.welrovan.GTlauncher2.weather;

import java.util.Calendar;
import java.util.TimerTask;

final class WeatherRefreshTask extends TimerTask {
    final WeatherWidget widget;

    WeatherRefreshTask(WeatherWidget weatherWidget) {
        widget = weatherWidget;
    }

    @Override
    public final void run() {
        if (widget.isWeatherAppInstalled() && widget.weatherSource.isNetworkAvailable()
                && widget.weatherInfo != null && widget.weatherInfo.getWoeid() == null) {
            // A Timer runs its tasks one at a time, so a slow load here also delays the clock
            // tick.
            widget.loadWeather(widget.weatherSource.getSavedWoeid());
            widget.postUpdate(WeatherWidget.stateNone);
        }
        if (widget.isWeatherAppInstalled()) {
            widget.time = widget.weatherSource.getCurrentTime();
            widget.date = widget.weatherSource.getCurrentDate();
            widget.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            widget.postUpdate(WeatherWidget.stateUpdate);
        }
    }
}
