/*
 * Runs WeatherWidget against a local WeatherFeedServer, whose address is passed for the whole
 * class through the gt.weather.url system property. Each test builds the widget in a plain
 * activity, usually after faking the weather app's package and saving a WOEID. Fetches finish off
 * the main thread, so waitFor idles the main looper until the views show the expected text.
 * broadcast sends the WEATHERCHANGED intent with an optional woeid and insert flag, and rows and
 * cached read the cache database through DatabaseManager. The tests cover caching, switching
 * cities, offline fallback, unknown cities, detaching, XML text split by the parser, click targets
 * and the placeholder.
 */
package com.welrovan.GTlauncher2.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.database.DatabaseManager;
import com.welrovan.GTlauncher2.weather.service.WeatherUtils;
import com.welrovan.GTlauncher2.weather.service.WeatherXmlHandler;
import com.welrovan.weatherfeed.WeatherFeedServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
	/**
	 * WOEIDs that the feed server answers as London and Beijing.
	 */
	private static final String LONDON = "44418", BEIJING = "2151330";
	private static WeatherFeedServer server;
	private Activity activity;

	@BeforeClass
	public static void startFeed() throws Exception {
		// The server starts on port 0 and its actual port is read back to build the feed URL.
		server = new WeatherFeedServer(0).start();
		System.setProperty("gt.weather.url", "http://127.0.0.1:" + server.getPort());
	}

	@AfterClass
	public static void stopFeed() {
		server.stop();
		System.clearProperty("gt.weather.url");
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppConfig.screenWidth = 480;
	}

	@After
	public void closeCache() {
		// Closes the database that DatabaseManager opens for this activity, after each test.
		DatabaseManager.getInstance().openReadableDatabase(activity).close();
	}

	private void installWeatherApp() {
		PackageInfo app = new PackageInfo();
		// Faking this package makes the widget act as if the weather app is installed; without it
		// the placeholder is shown.
		app.packageName = "com.welrovan.GTlauncher.gtweather";
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = app.packageName;
		shadowOf(activity.getPackageManager()).installPackage(app);
	}

	private void goOffline() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Idles the main looper between polls so results posted from other threads reach the
		// views, and fails after 5 s.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private void broadcast(String woeid, boolean insert) {
		Intent intent = new Intent("com.town.gt.app.WEATHERCHANGED");
		if (woeid != null) {
			intent.putExtra("woeid", woeid);
		}
		if (insert) {
			// The insert extra makes the fetched weather get stored in the cache tables, as the
			// checks after it show.
			intent.putExtra("insert", "insert");
		}
		activity.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long rows(String table) {
		return DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().openReadableDatabase(activity), table);
	}

	private String cached(String table, String column, String woeid) {
		return DatabaseUtils.stringForQuery(DatabaseManager.getInstance().openReadableDatabase(activity),
				"select " + column + " from " + table + " where woeid=?", new String[] { woeid });
	}

	@Test
	public void showsSavedPlaceCachesItSwitchesAndFallsBackToCacheOffline() throws Exception {
		installWeatherApp();
		new WeatherUtils(activity).saveWoeid(LONDON);
		WeatherWidget widget = new WeatherWidget(activity);
		waitFor(() -> "London".equals(widget.cityView.getText().toString()));
		// London's feed gives the range 7~15℃ and the weather_icon_07 drawable.
		assertEquals("7~15\u2103", widget.rangeView.getText().toString());
		assertEquals(R.drawable.weather_icon_07, shadowOf(widget.iconView.getDrawable()).getCreatedFromResId());
		waitFor(() -> WeatherUtils.getCurrentDate().equals(widget.dateView.getText().toString())
				&& widget.timeView.getText().toString().matches("\\d\\d:\\d\\d")
				&& widget.weekdayView.getText().length() > 0);

		// Storing London fills the location, units, condition and forecast tables and adds five
		// tb_yweather rows.
		broadcast(LONDON, true);
		assertEquals("London", cached("tb_ylocation", "city", LONDON));
		assertEquals("F", cached("tb_yunits", "temperature", LONDON));
		assertEquals("11", cached("tb_ycondition", "code", LONDON));
		assertTrue(cached("tb_yweatherforcast", "title", LONDON).startsWith("Conditions for London"));
		assertEquals(5, rows("tb_yweather"));

		// Switching without insert still shows Beijing and saves its WOEID as the current one.
		broadcast(BEIJING, false);
		waitFor(() -> "Beijing".equals(widget.cityView.getText().toString()));
		assertEquals("13~25\u2103", widget.rangeView.getText().toString());
		assertEquals(BEIJING, new WeatherUtils(activity).getSavedWoeid());

		// With no active network, a London broadcast is served from the cache with no wait, and a
		// newly built widget reads the cache too.
		goOffline();
		broadcast(LONDON, false);
		assertEquals("London", widget.cityView.getText().toString());
		assertEquals("7~15\u2103", widget.rangeView.getText().toString());
		WeatherWidget offline = new WeatherWidget(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("London", offline.cityView.getText().toString());
	}

	@Test
	public void storingAgainKeepsEachDayAndCityNotFoundLeavesTheCacheUntouched() throws Exception {
		installWeatherApp();
		new WeatherUtils(activity).saveWoeid(LONDON);
		WeatherWidget widget = new WeatherWidget(activity);
		waitFor(() -> "London".equals(widget.cityView.getText().toString()));
		// London is stored twice, and the counts checked below show the second store does not add
		// rows.
		broadcast(LONDON, true);
		broadcast(LONDON, true);

		// An unknown WOEID shows the empty view, clears weatherInfo and sets cityNotFound; storing
		// it afterwards adds nothing to the cache.
		broadcast("999999", false);
		waitFor(() -> widget.emptyView.getVisibility() == View.VISIBLE);
		assertNull(widget.weatherInfo);
		assertTrue(WeatherUtils.cityNotFound);
		broadcast("999999", true);
		assertEquals(1, rows("tb_yweatherforcast"));
		assertEquals(1, rows("tb_ylocation"));
		assertEquals(5, rows("tb_yweather"));

		// A known city hides the empty view again.
		broadcast(BEIJING, false);
		waitFor(() -> "Beijing".equals(widget.cityView.getText().toString()));
		assertEquals(View.GONE, widget.emptyView.getVisibility());
		// After another unknown city, going offline and asking for London must still load from the
		// cache and hide the empty view.
		broadcast("999999", false);
		waitFor(() -> widget.emptyView.getVisibility() == View.VISIBLE);
		goOffline();
		broadcast(LONDON, false);
		assertEquals("London", widget.cityView.getText().toString());
		assertEquals("7~15\u2103", widget.rangeView.getText().toString());
		assertEquals(View.GONE, widget.emptyView.getVisibility());
	}

	@Test
	public void aWidgetTakenOffItsPageStopsListeningAndTickingUntilPutBack() throws Exception {
		installWeatherApp();
		new WeatherUtils(activity).saveWoeid(LONDON);
		WeatherWidget widget = new WeatherWidget(activity);
		FrameLayout page = new FrameLayout(activity);
		activity.setContentView(page);
		page.addView(widget);
		waitFor(() -> "London".equals(widget.cityView.getText().toString()));

		// Once removed, the widget neither ticks nor reacts to broadcasts: the cleared time stays
		// empty for more than a second, and the saved WOEID stays London.
		page.removeView(widget);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		widget.timeView.setText("");
		Thread.sleep(1500);
		broadcast(BEIJING, false);
		assertEquals("", widget.timeView.getText().toString());
		assertEquals(LONDON, new WeatherUtils(activity).getSavedWoeid());

		// Putting the widget back resumes both the broadcast handling and the clock.
		page.addView(widget);
		broadcast(BEIJING, false);
		waitFor(() -> "Beijing".equals(widget.cityView.getText().toString())
				&& widget.timeView.getText().length() > 0);
	}

	@Test
	public void textThatTheParserHandsOverInPiecesIsKeptWhole() throws Exception {
		// The &amp; entity lets the parser hand the title over in more than one characters call,
		// and the handler must join the pieces into one title.
		javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
		WeatherXmlHandler handler = new WeatherXmlHandler(LONDON);
		reader.setContentHandler(handler);
		reader.parse(new org.xml.sax.InputSource(new java.io.StringReader(
				"<channel>\n<title>Conditions for Trinidad &amp; Tobago</title>\n</channel>")));
		assertEquals("Conditions for Trinidad & Tobago", handler.getChannel().getTitle());
	}

	@Test
	public void clicksOpenTheWeatherAppOrDateSettings() throws Exception {
		installWeatherApp();
		new WeatherUtils(activity).saveWoeid(LONDON);
		WeatherWidget widget = new WeatherWidget(activity);
		waitFor(() -> "London".equals(widget.cityView.getText().toString()));

		// Tapping the range opens GTWeatherActivity in the weather app, with the current WOEID
		// under curwoeid.
		widget.rangeView.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.welrovan.GTlauncher.gtweather.GTWeatherActivity", started.getComponent().getClassName());
		assertEquals(LONDON, started.getStringExtra("curwoeid"));

		// Without the settings package the clock tap only toasts; once com.android.settings is
		// installed, the tap opens its date and time setup screen.
		widget.timeView.performClick();
		assertEquals("Clock settings not found", ShadowToast.getTextOfLatestToast());
		PackageInfo settings = new PackageInfo();
		settings.packageName = "com.android.settings";
		settings.applicationInfo = new ApplicationInfo();
		settings.applicationInfo.packageName = settings.packageName;
		shadowOf(activity.getPackageManager()).installPackage(settings);
		widget.timeView.performClick();
		assertEquals("com.android.settings.DateTimeSettingsSetupWizard",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutTheWeatherAppShowsThePlaceholderAndOpensTheMarket() {
		// Without the weather app the placeholder icon shows with "New York", and tapping the icon
		// opens the app's market page.
		WeatherWidget widget = new WeatherWidget(activity);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.weather_place_holder_icon).getVisibility());
		assertEquals("New York", widget.cityView.getText().toString());

		widget.iconView.performClick();
		assertEquals("market://details?id=com.welrovan.GTlauncher.gtweather",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
