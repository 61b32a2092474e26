// Stand-in for the weather feed server behind WeatherWidget.loadWeather (the YQL address
// query.yahooapis.com), which can't be had. It answers the same query,
// /v1/public/yql?q=select * from weather.forecast where woeid=<N>&diagnostics=true, with the feed
// XML that WeatherXmlHandler reads, built from the small table of places below, and with the
// "City not found" feed for a woeid it doesn't know. It listens on 127.0.0.1 only; the widget
// reaches it through the system property gt.weather.url (e.g. http://127.0.0.1:8642).
package com.welrovan.weatherfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeatherFeedServer {
	/** woeid, city, region, country, today's high and low in F, condition code and text. */
	private static final String[][] PLACES = {
			{ "2459115", "New York", "NY", "United States", "68", "52", "30", "Partly Cloudy" },
			{ "44418", "London", "", "United Kingdom", "59", "45", "11", "Showers" },
			{ "2151330", "Beijing", "Beijing", "China", "77", "57", "32", "Sunny" },
			{ "638242", "Berlin", "", "Germany", "50", "36", "26", "Cloudy" },
			{ "1118370", "Tokyo", "", "Japan", "72", "61", "4", "Thunderstorms" } };

	/**
	 * Only this exact query form is accepted, and the whole string must match. The real YQL
	 * service accepts any YQL statement, so other forms, such as one with an added u='c' clause,
	 * get the 400 answer here.
	 */
	private static final Pattern QUERY = Pattern.compile(
			"select \\* from weather\\.forecast where woeid\\s*=\\s*\"?([^\"\\s]+)\"?");
	private static final String YWEATHER = "http://xml.weather.yahoo.com/ns/rss/1.0";

	private final HttpServer server;

	/** Binds to 127.0.0.1 on the port (0: any free one); start() serves. */
	public WeatherFeedServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/v1/public/yql", this::answer);
	}

	public WeatherFeedServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String q = null;
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (pair.startsWith("q=")) {
				q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8).trim();
			}
		}
		Matcher m = q == null ? null : QUERY.matcher(q);
		byte[] body;
		int status = 200;
		if (m == null || !m.matches()) {
			status = 400;
			body = "<error><description>Query syntax error</description></error>".getBytes(StandardCharsets.UTF_8);
		} else {
			body = feed(m.group(1)).getBytes(StandardCharsets.UTF_8);
		}
		// The answer is always XML; a format=json parameter, which the real service honours, is
		// ignored.
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The feed for one woeid, or the "City not found" feed. */
	static String feed(String woeid) {
		String[] place = null;
		for (String[] p : PLACES) {
			if (p[0].equals(woeid)) {
				place = p;
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<query xmlns:yahoo=\"http://www.yahooapis.com/v1/base.rng\" yahoo:count=\"1\" yahoo:lang=\"en-US\">\n"
				+ "<diagnostics><publiclyCallable>true</publiclyCallable></diagnostics>\n<results>\n");
		if (place == null) {
			xml.append("<channel>\n<title>Yahoo! Weather - Error</title>\n"
					+ "<description>Yahoo! Weather Error</description>\n"
					+ "<item>\n<title>City not found</title>\n</item>\n</channel>\n");
		} else {
			Calendar day = Calendar.getInstance();
			String now = new SimpleDateFormat("EEE, d MMM yyyy h:mm a z", Locale.US).format(day.getTime());
			String where = place[1] + (place[2].isEmpty() ? "" : ", " + place[2]) + ", " + place[3];
			int high = Integer.parseInt(place[4]);
			int low = Integer.parseInt(place[5]);
			// Wind, atmosphere and astronomy values are fixed. The current temp is the mean of the
			// table's high and low (68 and 52 give 60), where the real feed reports measurements.
			xml.append("<channel xmlns:yweather=\"").append(YWEATHER).append("\">\n")
					.append("<title>Yahoo! Weather - ").append(where).append("</title>\n")
					.append("<link>http://127.0.0.1/weather/").append(woeid).append("</link>\n")
					.append("<language>en-us</language>\n")
					.append("<lastBuildDate>").append(now).append("</lastBuildDate>\n")
					.append("<yweather:location city=\"").append(place[1]).append("\" region=\"")
					.append(place[2]).append("\" country=\"").append(place[3]).append("\"/>\n")
					.append("<yweather:units temperature=\"F\" distance=\"mi\" pressure=\"in\" speed=\"mph\"/>\n")
					.append("<yweather:wind chill=\"").append(low).append("\" direction=\"270\" speed=\"7\"/>\n")
					.append("<yweather:atmosphere humidity=\"60\" visibility=\"10\" pressure=\"30.1\" rising=\"0\"/>\n")
					.append("<yweather:astronomy sunrise=\"6:45 am\" sunset=\"5:30 pm\"/>\n")
					.append("<item>\n<title>Conditions for ").append(where).append(" at ").append(now).append("</title>\n")
					.append("<pubDate>").append(now).append("</pubDate>\n")
					.append("<yweather:condition text=\"").append(place[7]).append("\" code=\"").append(place[6])
					.append("\" temp=\"").append((high + low) / 2).append("\" date=\"").append(now).append("\"/>\n");
			// Five days from today: the table's values, warming a little each day.
			for (int i = 0; i < 5; i++) {
				// The forecast lows and highs rise by 2 each day, and every day after the first is
				// Mostly Cloudy, so this is not a real forecast.
				xml.append("<yweather:forecast day=\"")
						.append(new SimpleDateFormat("EEE", Locale.US).format(day.getTime()))
						.append("\" date=\"").append(new SimpleDateFormat("d MMM yyyy", Locale.US).format(day.getTime()))
						.append("\" low=\"").append(low + 2 * i).append("\" high=\"").append(high + 2 * i)
						.append("\" text=\"").append(i == 0 ? place[7] : "Mostly Cloudy")
						.append("\" code=\"").append(i == 0 ? place[6] : "28").append("\"/>\n");
				day.add(Calendar.DATE, 1);
			}
			xml.append("</item>\n</channel>\n");
		}
		return xml.append("</results>\n</query>\n").toString();
	}

	/** Serves on the port given (default 8642) until the process ends. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		new WeatherFeedServer(port).start();
		System.out.println("Weather feed stand-in on http://127.0.0.1:" + port
				+ " (run the app with -Dgt.weather.url=http://127.0.0.1:" + port + ")");
	}
}
