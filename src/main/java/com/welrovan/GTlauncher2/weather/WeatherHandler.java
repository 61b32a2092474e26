/*
 * Applies the weather widget's state messages on the looper it was built with, so background
 * loaders only set fields and post a code. stateOk shows the loaded forecast and completes a tap
 * that was waiting for data. stateUpdate shows the clock fields the timer filled in, and
 * stateError swaps the spinner for the empty view. stateSwitch writes the current channel into the
 * local stores under its woeid, then saves that woeid. Other codes, such as stateNone, match no
 * case and change nothing.
 */
package com.welrovan.GTlauncher2.weather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.weather.model.Channel;
import com.welrovan.GTlauncher2.weather.model.Condition;
import com.welrovan.GTlauncher2.weather.model.Forecast;
import com.welrovan.GTlauncher2.weather.model.Location;
import com.welrovan.GTlauncher2.weather.model.Units;
import com.welrovan.GTlauncher2.weather.service.WeatherUtils;

import java.util.Calendar;

final class WeatherHandler extends Handler {
    final WeatherWidget widget;

    public WeatherHandler(WeatherWidget weatherWidget, Looper looper) {
        super(looper);
        widget = weatherWidget;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case WeatherWidget.stateOk:
                // Only the first forecast is shown, as low to high. Without it, the range text is
                // cleared and the city and spinner views are left as they were.
                if (widget.weatherInfo != null
                        && widget.weatherInfo.getForecasts() != null
                        && widget.weatherInfo.getForecasts().get(0).getLow() != null) {

                    WeatherUtils.formatTemperatures(widget.weatherInfo.getForecasts().get(0).getLow(), widget.weatherInfo
                            .getForecasts().get(0).getHigh(),
                            widget.weatherInfo.getUnits().getTemperature(), widget.rangeView);

                    widget.cityView.setText(widget.weatherInfo.getLocation().getCity());

                    widget.loadingView.setVisibility(View.GONE);
                    widget.emptyView.setVisibility(View.GONE);

                    widget.rangeView.setVisibility(View.VISIBLE);
                } else {
                    widget.rangeView.setText("");
                }

                // The icon is set on every stateOk, even without a forecast, from whatever
                // condition code the last load stored.
                widget.iconView.setImageResource(widget.weatherSource
                        .getWeatherIcon(widget.conditionCode));

                widget.rootView.invalidate();

                // launchPending is set by a tap on the icon or range. Acting on it here lets a tap
                // made before data arrived still open the app, once.
                if (widget.launchPending) {
                    if (widget.isWeatherAppInstalled()) {
                        widget.openWeatherApp();
                    }
                    widget.launchPending = false;
                }
                break;

            case WeatherWidget.stateUpdate:

                // The clock fields were filled on the timer thread just before this message was
                // posted; this only copies them to the views.
                if (widget.isWeatherAppInstalled()) {

                    widget.timeView.setText(widget.time);
                    widget.dateView.setText(widget.date);

                    // Calendar numbers Sunday as 1 through Saturday as 7; any other value leaves
                    // the weekday text unchanged.
                    if (widget.dayOfWeek == Calendar.SUNDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.sunday));
                    } else if (widget.dayOfWeek == Calendar.MONDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.monday));
                    } else if (widget.dayOfWeek == Calendar.TUESDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.tuesday));
                    } else if (widget.dayOfWeek == Calendar.WEDNESDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.wedndsday));
                    } else if (widget.dayOfWeek == Calendar.THURSDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.thursday));
                    } else if (widget.dayOfWeek == Calendar.FRIDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.friday));
                    } else if (widget.dayOfWeek == Calendar.SATURDAY) {
                        widget.weekdayView.setText(widget.getContext().getString(R.string.saturday));
                    }
                    widget.rootView.invalidate();
                }

                break;

            case WeatherWidget.stateError:
                // A tap that was waiting for data is dropped with a toast instead of opening the
                // app.
                if (widget.launchPending) {
                    widget.launchPending = false;
                    widget.weatherSource.showToast(R.string.append_not_data);
                }

                widget.loadingView.setVisibility(View.GONE);
                widget.emptyView.setVisibility(View.VISIBLE);

                break;

            case WeatherWidget.stateSwitch:
                // Copies the current channel into new model objects that carry the woeid.
                // Location, Units and Condition hold it in their timezone, unit and summary
                // fields.
                if (widget.weatherInfo != null
                        && widget.weatherInfo.getWoeid() != null) {
                    String curWoeidString = widget.weatherInfo.getWoeid();

                    final Channel curChannel = new Channel();
                    curChannel.setWoeid(curWoeidString);
                    curChannel.setTitle(widget.weatherInfo.getTitle());
                    curChannel.setPubDate(widget.weatherInfo.getPubDate());
                    curChannel.setLoaded(widget.weatherInfo.isLoaded());

                    final Location curLocation = new Location();
                    curLocation.setTimezone(curWoeidString);
                    curLocation.setCity(widget.weatherInfo.getLocation().getCity());
                    curLocation.setCountry(widget.weatherInfo.getLocation().getCountry());

                    final Units curUnits = new Units();
                    curUnits.setUnit(curWoeidString);
                    curUnits.setTemperature(widget.weatherInfo.getUnits().getTemperature());

                    final Condition curCondition = new Condition();
                    curCondition.setSummary(curWoeidString);
                    curCondition.setText(widget.weatherInfo.getCondition().getText());
                    curCondition.setTemp(widget.weatherInfo.getCondition().getTemp());
                    curCondition.setDate(widget.weatherInfo.getCondition().getDate());
                    curCondition.setCode(widget.weatherInfo.getCondition().getCode());

                    // Whether a channel row already exists decides update versus insert for all
                    // five stores, forecasts included, so they follow the channel row.
                    final Channel cachedChannel = widget.channelStore
                            .findByWoeid(curWoeidString);

                    final boolean cached = (cachedChannel != null);

                    if (cached) {
                        widget.channelStore.update(curChannel,
                                curWoeidString);
                        widget.locationStore.update(curLocation,
                                curWoeidString);
                        widget.unitsStore.update(curUnits,
                                curWoeidString);
                        widget.conditionStore.update(curCondition,
                                curWoeidString);
                    } else {
                        widget.conditionStore.insert(curCondition);
                        widget.channelStore.insert(curChannel);
                        widget.locationStore.insert(curLocation);
                        widget.unitsStore.insert(curUnits);
                    }

                    if (widget.weatherInfo.getForecasts() != null) {
                        for (int i = 0; i < widget.weatherInfo
                                .getForecasts().size(); i++) {
                            final Forecast curForecast = new Forecast();
                            // Forecast ids are the list positions 0, 1, 2 and so on, and each row
                            // also carries the woeid.
                            curForecast.setId(i);
                            curForecast.setWoeid(widget.weatherInfo
                                    .getWoeid());
                            curForecast.setDate(widget.weatherInfo
                                    .getForecasts().get(i).getDate());
                            curForecast.setText(widget.weatherInfo
                                    .getForecasts().get(i).getText());
                            curForecast.setDay(widget.weatherInfo
                                    .getForecasts().get(i).getDay());
                            curForecast.setHigh(widget.weatherInfo
                                    .getForecasts().get(i).getHigh());
                            curForecast.setLow(widget.weatherInfo
                                    .getForecasts().get(i).getLow());
                            curForecast.setCode(widget.weatherInfo
                                    .getForecasts().get(i).getCode());

                            if (cached) {
                                widget.forecastStore.update(curForecast,
                                        curWoeidString);
                            } else {
                                widget.forecastStore.insert(curForecast);
                            }
                        }
                    }

                    // Saving last makes this woeid the one that later fetches and cache reads use.
                    widget.weatherSource.saveWoeid(curWoeidString);
                }
                break;
        }
    }
}
