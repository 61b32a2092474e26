/*
 * Boots the Launcher once, with a local WeatherFeedServer, optional extra apps and an optional
 * database, then records the home screen as text and as a PNG. Everything the launcher reads is
 * put in place before the activity is built: the weather URL property, the installed packages and
 * the database file. The main looper then runs for two seconds of delayed work before the pages
 * and hotseat are dumped through dumpCells and the decor view is drawn.
 */
package com.welrovan.GTlauncher2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrovan.weatherfeed.WeatherFeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the Launcher under Robolectric, its host here, with the weather feed stand-in.
 * It leaves what the home screen shows in target/home-screen.txt and target/home-screen.png.
 * Optional: -Dgt.db=FILE (a gtlauncher.db to show), -Dgt.apps=package:Label,... (apps to install).
 * Run: mvn -B -ntp test -Dtest=HomeScreenStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The URL is built from getPort only after start, so it names the port the server actually
		// listens on.
		WeatherFeedServer feed = new WeatherFeedServer(0);
		feed.start();
		System.setProperty("gt.weather.url", "http://127.0.0.1:" + feed.getPort());
		// The weather app is installed as a bare package, with no activities or launcher filter.
		PackageInfo weatherApp = new PackageInfo();
		weatherApp.packageName = "com.welrovan.GTlauncher.gtweather";
		weatherApp.applicationInfo = new ApplicationInfo();
		weatherApp.applicationInfo.packageName = weatherApp.packageName;
		shadowOf(context.getPackageManager()).installPackage(weatherApp);
		// An empty gt.apps splits to one empty entry, which the colon check skips. Entries are cut
		// at their first colon, so "a:b:c" installs package a with the label "b:c".
		for (String app : System.getProperty("gt.apps", "").split(",")) {
			if (app.contains(":")) {
				InstalledApps.install(app.substring(0, app.indexOf(':')), app.substring(app.indexOf(':') + 1));
			}
		}
		String db = System.getProperty("gt.db");
		if (db != null) {
			File target = context.getDatabasePath("gtlauncher.db");
			target.getParentFile().mkdirs();
			// Files.copy without options throws if gtlauncher.db already exists, so the file must
			// not be there yet.
			Files.copy(new File(db).toPath(), target.toPath());
		}

		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Two seconds of simulated time let delayed work posted during setup run before the views
		// are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		File out = new File("target");
		out.mkdirs();
		PrintWriter dump = new PrintWriter(new File(out, "home-screen.txt"), "UTF-8");
		dump.println("search bar " + (launcher.findViewById(R.id.search_bar).isShown() ? "shown" : "hidden"));
		// Pages are written in child order, and the current page is marked "(shown)". The
		// hotseat's single cell layout comes after the pages.
		for (int p = 0; p < launcher.mWorkspace.getChildCount(); p++) {
			dump.println("page " + p + (p == launcher.mWorkspace.getCurrentPage() ? " (shown)" : ""));
			dumpCells(dump, launcher.mWorkspace.getPage(p));
		}
		dump.println("hotseat");
		dumpCells(dump, launcher.mHotseat.getCellLayout());
		dump.close();
		System.out.println(new String(Files.readAllBytes(new File(out, "home-screen.txt").toPath()), "UTF-8"));

		View root = launcher.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. The class's native graphics mode is
		// what lets the Canvas draw real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream png = new FileOutputStream(new File(out, "home-screen.png"));
		shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		feed.stop();
	}

	/**
	 * Writes one line per child of the layout, giving its cell position, its span, its view class
	 * and, for a TextView, its quoted text, as in "  cell 2,3 span 1x1: BubbleTextView "Mail"".
	 */
	private static void dumpCells(PrintWriter dump, CellLayout layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			dump.println("  cell " + lp.cellX + "," + lp.cellY + " span " + lp.spanX + "x" + lp.spanY + ": "
					+ view.getClass().getSimpleName() + text);
		}
	}
}
