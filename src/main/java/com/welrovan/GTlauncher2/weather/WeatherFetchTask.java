/*
 * Loads weather for the saved woeid on its own thread, because the widget's loader reads from the
 * network. Any exception is printed and dropped, and the views stay as they were.
 */
package com.welrovan.GTlauncher2.weather;

final class WeatherFetchTask implements Runnable {
    final WeatherReceiver receiver;

    WeatherFetchTask(WeatherReceiver weatherReceiver) {
        receiver = weatherReceiver;
    }

    @Override
    public final void run() {
        try {
            final String woeid = receiver.widget.weatherSource.getSavedWoeid();
            receiver.widget.loadWeather(woeid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
