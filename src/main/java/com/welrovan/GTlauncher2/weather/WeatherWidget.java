/*
 * Launcher widget showing a clock, date, city, forecast range and condition icon, backed by a
 * separate weather app. Data flows one way: WeatherFetchTask or WeatherRefreshTask calls
 * loadWeather off the main thread. loadWeather parses the feed into weatherInfo or falls back to
 * loadCachedWeather, and either path calls postUpdate so WeatherHandler updates the views. A
 * one-second timer keeps the clock fields current, WeatherReceiver reacts to the weather app's
 * broadcasts, and five DAOs keep the last channel for each woeid for offline use. Fields are
 * package-visible because those helpers read and write them directly.
 */
package com.welrovan.GTlauncher2.weather;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.SpanProvider;
import com.welrovan.GTlauncher2.database.ChannelDao;
import com.welrovan.GTlauncher2.database.ForecastDao;
import com.welrovan.GTlauncher2.database.WeatherConditionDao;
import com.welrovan.GTlauncher2.database.WeatherLocationDao;
import com.welrovan.GTlauncher2.database.WeatherUnitsDao;
import com.welrovan.GTlauncher2.weather.model.Channel;
import com.welrovan.GTlauncher2.weather.service.WeatherUtils;
import com.welrovan.GTlauncher2.weather.service.WeatherXmlHandler;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Timer;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class WeatherWidget extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener, SpanProvider {
    Context context;
    View rootView;
    WeatherUtils weatherSource;
    /**
     * Replaced as a whole by each load and may be null after a cache miss. A missing woeid means
     * nothing has loaded, which drives retries and cache lookups.
     */
    Channel weatherInfo;
    TextView timeView, dateView, rangeView, cityView;
    ImageView iconView;
    private ImageView placeholderIcon;
    TextView weekdayView;
    View loadingView, emptyView;
    /**
     * Condition code from the last load that had one. It is kept when a later load fails and is
     * used to pick the icon.
     */
    int conditionCode;
    String time, date;
    int dayOfWeek;
    boolean bound;
    /**
     * Set by a tap and cleared by the next stateOk or stateError, so a waiting tap is acted on at
     * most once.
     */
    boolean launchPending = false;
    private WeatherHandler handler = null;
    /**
     * Message codes for WeatherHandler; stateNone has no case there.
     */
    static final int stateOk = 0, stateUpdate = 1, stateError = 2, stateSwitch = 3, stateNone = 4;
    private WeatherReceiver receiver;
    private Timer timer;
    WeatherConditionDao conditionStore;
    ChannelDao channelStore;
    WeatherLocationDao locationStore;
    ForecastDao forecastStore;
    WeatherUnitsDao unitsStore;
    Messenger serviceMessenger = null;
    private ServiceConnection serviceConnection = new WeatherServiceConnection(this);

    public WeatherWidget(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.widget_weather, null);

        rootView.setOnLongClickListener(this);

        dateView = (TextView) rootView.findViewById(R.id.date);
        cityView = (TextView) rootView.findViewById(R.id.city);
        iconView = (ImageView) rootView.findViewById(R.id.weather_icon);
        rangeView = (TextView) rootView.findViewById(R.id.temp_range);
        timeView = (TextView) rootView.findViewById(R.id.time);
        weekdayView = (TextView) rootView.findViewById(R.id.weekday);
        placeholderIcon = (ImageView) rootView.findViewById(R.id.weather_place_holder_icon);

        loadingView = rootView.findViewById(R.id.weather_loading);
        emptyView = rootView.findViewById(R.id.weather_network_ill);

        dateView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        dateView.setOnLongClickListener(this);
        iconView.setOnLongClickListener(this);
        dateView.setOnLongClickListener(this);
        timeView.setOnLongClickListener(this);
        rangeView.setOnClickListener(this);
        dateView.setTextColor(Color.argb(0x9b, 0xff, 0xff, 0xff));
        cityView.setTextColor(Color.argb(0x9b, 0xff, 0xff, 0xff));

        // Needs the views found above, and shows sample values when the weather app is missing.
        refreshViews();

        weatherSource = new WeatherUtils(context);

        weatherInfo = new Channel();

        receiver = new WeatherReceiver(this);
        final IntentFilter weatherIntent = new IntentFilter(
                "com.town.gt.app.WEATHERCHANGED");
        // Registered here, and in onAttachedToWindow only after a detach has nulled the timer, so
        // it is not registered twice.
        mContext.registerReceiver(receiver, weatherIntent);

        conditionStore = new WeatherConditionDao(mContext);
        channelStore = new ChannelDao(mContext);
        locationStore = new WeatherLocationDao(mContext);
        forecastStore = new ForecastDao(mContext);
        unitsStore = new WeatherUnitsDao(mContext);

        // Online with the app installed, it fetches; offline with the app, it shows the cached
        // channel; offline without the app, it shows the empty view. Online without the app falls
        // through and keeps the placeholder.
        if (weatherSource.isNetworkAvailable()) {
            if (isWeatherAppInstalled()) {
                // The feed is read off the main thread, which may not use the network.
                new Thread(new WeatherFetchTask(receiver)).start();
            }
        } else {
            if (isWeatherAppInstalled()) {
                if (weatherInfo != null && weatherInfo.getWoeid() == null) {
                    loadCachedWeather(weatherSource.getSavedWoeid());
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }

        timer = new Timer();
        // The first run is immediate, so the clock is filled at once. onAttachedToWindow treats
        // this non-null timer as a sign that startup already happened.
        timer.schedule(new WeatherRefreshTask(this), 0, 1000);
        this.addView(rootView);
    }

    /**
     * Blocks on the network, so callers run it on a worker or timer thread. A parsed channel with
     * a woeid becomes current and stateOk is posted. An empty result, or any network or parse
     * exception, falls back to the stored copy for the same woeid.
     */
    void loadWeather(String woeid) {
        // The base address can be replaced through the gt.weather.url system property, and the
        // woeid is URL-encoded into the query.
        final String myUrlString = System.getProperty("gt.weather.url", "http://query.yahooapis.com")
                + "/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%3D"
                + Uri.encode(woeid) + "&diagnostics=true";

        try {
            final URL finalUrl = new URL(myUrlString);

            final XMLReader myxmlreader = SAXParserFactory.newInstance().newSAXParser()
                    .getXMLReader();
            // With external entities off, the parser does not fetch entities declared outside the
            // feed.
            myxmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            myxmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            myxmlreader.setFeature("http://xml.org/sax/features/namespaces", true);

            final WeatherXmlHandler xmlHandler = new WeatherXmlHandler(woeid);

            myxmlreader.setContentHandler(xmlHandler);

            InputStreamReader inputStream = new InputStreamReader(finalUrl.openStream(), "utf-8");
            try {
                myxmlreader.parse(new InputSource(inputStream));
            } finally {
                // Closing in finally releases the stream even when parsing throws.
                inputStream.close();
            }

            weatherInfo = xmlHandler.getChannel();

            if (weatherInfo != null && weatherInfo.getWoeid() != null) {
                // Stored before posting, so the handler sets the matching icon.
                conditionCode = weatherInfo.getCondition().getCode();
                postUpdate(stateOk);
            } else {
                loadCachedWeather(woeid);
            }
        } catch (Exception e) {
            loadCachedWeather(woeid);
        }
    }

    /** Taken off its page, the widget stops its receiver and clock; put back, it starts them again. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration made in the constructor or onAttachedToWindow. Setting the
        // timer to null marks the widget as stopped for the next attach.
        mContext.unregisterReceiver(receiver);
        timer.cancel();
        timer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            mContext.registerReceiver(receiver, new IntentFilter("com.town.gt.app.WEATHERCHANGED"));
            timer = new Timer();
            timer.schedule(new WeatherRefreshTask(this), 0, 1000);
        }
    }

    /**
     * Without the weather app, fills the views with fixed sample values under a placeholder icon.
     * With the app, it only hides the placeholder and leaves real data alone.
     */
    final void refreshViews() {
        if (isWeatherAppInstalled()) {
            placeholderIcon.setVisibility(View.GONE);
        } else {
            placeholderIcon.setVisibility(View.VISIBLE);
            timeView.setText("10:10");
            dateView.setText("2:22:2013");
            cityView.setText("New York");
            rangeView.setText("10~20°");
            iconView.setImageResource(R.drawable.weather_31);
        }
    }

    public final boolean isWeatherAppInstalled() {
        return isPackageInstalled("com.welrovan.GTlauncher.gtweather");
    }

    private boolean isPackageInstalled(String pkgName) {
        // Null or empty names count as not installed. GET_UNINSTALLED_PACKAGES also finds packages
        // removed with their data kept, which then count as installed.
        if (pkgName != null && !"".equals(pkgName)) {
            try {
                context.getPackageManager().getApplicationInfo(pkgName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Offline, the cache is loaded first so that a stored woeid can be passed on. The app starts
     * only when online or when a woeid is known, and it receives that woeid as curwoeid. NEW_TASK
     * is set because the context may not be an activity.
     */
    final void openWeatherApp() {
        if (!weatherSource.isNetworkAvailable()) {
            loadCachedWeather(weatherSource.getSavedWoeid());
        }

        Intent intent = new Intent();
        if (weatherInfo != null && weatherInfo.getWoeid() != null) {
            intent.putExtra("curwoeid", weatherInfo.getWoeid());
        }
        if (weatherSource.isNetworkAvailable()
                || (weatherInfo != null && weatherInfo.getWoeid() != null)) {
            intent.setComponent(new ComponentName("com.welrovan.GTlauncher.gtweather",
                    "com.welrovan.GTlauncher.gtweather.GTWeatherActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mContext != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Rebuilds a channel from the five stores by woeid. A hit, meaning a row with a woeid, posts
     * stateOk and takes the icon code from its condition when one is stored. A miss leaves
     * weatherInfo as whatever the lookup returned, possibly null, and posts stateError.
     */
    final void loadCachedWeather(String woeid) {
        weatherInfo = channelStore.findByWoeid(woeid);

        if (weatherInfo != null && weatherInfo.getWoeid() != null) {
            weatherInfo.setLocation(locationStore.findByWoeid(woeid));
            weatherInfo.setUnits(unitsStore.findByWoeid(woeid));
            weatherInfo.setCondition(conditionStore.findByWoeid(woeid));
            weatherInfo.setForecasts(forecastStore.queryByWoeid(woeid));
        }

        if (weatherInfo != null && weatherInfo.getWoeid() != null) {
            if (weatherInfo.getCondition() != null) {
                conditionCode = weatherInfo.getCondition().getCode();
            }
            postUpdate(stateOk);

        } else {
            postUpdate(stateError);
        }
    }

    @Override
    public final void onClick(View v) {
        // With the weather app missing, any tap goes to the store listing, and a toast covers
        // devices with no store app.
        if (this.isWeatherAppInstalled()) {
            switch (v.getId()) {
                case R.id.weather_root:
                case R.id.temp_range:
                    refreshViews();
                    if (isWeatherAppInstalled()) {
                        // Setting the flag lets the next stateOk or stateError also respond to
                        // this tap.
                        launchPending = true;
                        openWeatherApp();
                    } else {
                        final Intent marketIntent = new Intent();
                        marketIntent.setAction("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.welrovan.GTlauncher.gtweather"));
                        mContext.startActivity(marketIntent);
                    }
                    break;
                case R.id.time:
                    // Opens the system date and time settings screen when the settings package is
                    // present; otherwise it shows a toast.
                    if (isPackageInstalled("com.android.settings")) {
                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.DateTimeSettingsSetupWizard"));
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        mContext.startActivity(intent);
                    } else {
                        weatherSource.showToast(R.string.no_clock);
                    }
                    break;
                case R.id.weather_icon:
                    if (isWeatherAppInstalled()) {
                        launchPending = true;
                        openWeatherApp();
                    } else {
                        final Intent marketIntent = new Intent();
                        marketIntent.setAction("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.welrovan.GTlauncher.gtweather"));
                        mContext.startActivity(marketIntent);
                    }
                    break;
                default:
                    break;
            }
        } else {
            try {
                Intent marketIntent = new Intent();
                marketIntent.setAction("android.intent.action.VIEW");
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.welrovan.GTlauncher.gtweather"));
                mContext.startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, R.string.googleplayerroe, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a state code to WeatherHandler. The handler is built once, on the calling thread's
     * looper if it has one, else on the main looper. Later calls reuse it, whatever thread they
     * come from.
     */
    void postUpdate(int msgId) {
        // Worker threads have no looper, so their updates go to the main looper
        final Looper myLooper = Looper.myLooper();
        final Looper mainLooper = Looper.getMainLooper();
        Message message;
        if (myLooper != null) {
            if (handler == null) {
                handler = new WeatherHandler(this, myLooper);
            }
            message = handler.obtainMessage(msgId);
        } else {
            if (handler == null) {
                handler = new WeatherHandler(this, mainLooper);
            }
            message = handler.obtainMessage(msgId);
        }

        if (message != null && handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Passes long presses from the root and child views to the widget, so the host sees a
        // single long press.
        return performLongClick();
    }

    @Override
    public final int[] getSpans() {
        // Fixed span of 4 by 2 reported to SpanProvider callers.
        return new int[]{4, 2};
    }
}
