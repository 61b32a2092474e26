/*
 * Launcher widget that shows used against total RAM as a text pair and a scaled bar, with a button
 * that kills background processes. Total memory is read once from /proc/meminfo. Used memory comes
 * from the activity manager and is refreshed each minute by a background thread through
 * MemoryHandler. After a clean, a MemoryCleanTask thread moves the shared animation value and the
 * handler redraws from it on the main thread.
 */
package com.welrovan.GTlauncher2.weather;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.SpanProvider;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MemoryWidget extends LinearLayout implements View.OnLongClickListener, View.OnClickListener,
		SpanProvider {
	View rootView;
	Context context;
	ImageView barView;
	ImageView cleanButton;
	TextView usedText, totalText;
	float usedMemory, totalMemory;
	/**
	 * Floor, in M, that the clean animation dips to; the constructor scales it by screen width.
	 */
	int minMemory = 20;
	int barMaxWidth, barWidth;
	float memoryBefore, memoryAnimated;
	List runningProcesses;
	ArrayList killableProcesses;
	Handler uiHandler;
    private ActivityManager activityManager = null;
	
	volatile boolean running;
	private Thread refreshThread;

	public MemoryWidget(Context c) {
		super(c);

		this.context = c;

		// Scales the floor to screen width: on a 720-pixel-wide screen, 20 becomes 30.
		minMemory = (int)(minMemory * (AppConfig.screenWidth / 480.0));
		// Full bar length in pixels, for example 525 on a 720-pixel screen (0.73 × 720,
		// truncated).
		barMaxWidth = (int)(AppConfig.screenWidth * 0.73);

		running = true;
		
		activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

		// Total must be known first, because used memory is derived by subtracting from it.
		readTotalMemory();
		refreshUsedMemory();
		
		rootView = LayoutInflater.from(context).inflate(R.layout.widget_memory, null);

		rootView.setOnLongClickListener(this);
		
		totalText = (TextView)rootView.findViewById(R.id.total);
		usedText = (TextView)rootView.findViewById(R.id.used);
		totalText.setTextColor(Color.argb(0x9b, 0xff, 0xff, 0xff));
		cleanButton = (ImageView)rootView.findViewById(R.id.clean);
		barView = (ImageView)rootView.findViewById(R.id.bar);
		cleanButton.setOnLongClickListener(this);
		cleanButton.setOnClickListener(this);

		updateBar(usedMemory);

		// Created here on the main thread, so its messages run there. The refresh thread started
		// next posts to it, so it must already be set.
		uiHandler = new MemoryHandler(this);

        refreshThread = new Thread(new MemoryRefreshTask(this));
        refreshThread.start();

		this.addView(rootView);
	}

	/**
	 * Rewrites both labels and sizes the bar as a share of total: 900 of 1800 M on a 525-pixel
	 * track gives 262 pixels. Above 80% of total, for example over 1440 of 1800, the warning
	 * drawable is used instead.
	 */
	final void updateBar(float memory) {
		totalText.setText("/" + (int) totalMemory + "M");
		usedText.setText((int) memory + "M");

		barWidth = (int) (barMaxWidth * (memory / totalMemory));

		if (memory <= (totalMemory * 0.8)) {
			barView.setBackgroundResource(R.drawable.memory_bar);

		} else {
			barView.setBackgroundResource(R.drawable.memory_bar_warning);
		}
		RelativeLayout.LayoutParams barViewParams = (RelativeLayout.LayoutParams) barView
				.getLayoutParams();
		barViewParams.width = barWidth;
		barView.setLayoutParams(barViewParams);
	}

	/**
	 * Takes the first line of /proc/meminfo, which the kernel gives as MemTotal in kB. It keeps
	 * the last non-empty digit run and divides by 1000, so 1843200 kB becomes 1843.2. On an
	 * IOException, totalMemory keeps its previous value.
	 */
	private void readTotalMemory() {
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader br = new BufferedReader(fr, 8192);
			String line = br.readLine();
			if (line != null) {
				line = line.trim();
			}

			// \d* also matches the empty string between characters, which the check below skips.
			Matcher m = Pattern.compile("\\d*").matcher(line);
			while (m.find()) {
				if (!"".equals(m.group())) {
					totalMemory = Float.parseFloat(m.group()) / 1000f;
				}
			}
			br.close();

		} catch (IOException io) {

		}
	}

	final void refreshUsedMemory() {
		final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		
		// availMem is in bytes, and the long division drops fractions, so 600,500,000 bytes counts
		// as 600 M. With a total of 1843.2, used memory becomes 1243.2.
		usedMemory = totalMemory - mi.availMem / 1000 / 1000;
	}

	/**
	 * Asks the system to restart each listed package, then compares used memory before and after.
	 * A negative difference is memory freed: 1243 before and 1193 after shows 50M. memoryBefore
	 * also becomes the starting point of the animation.
	 */
	@SuppressWarnings("deprecation")
	private void cleanBackgroundApps() {
		for (int i = 0; i < killableProcesses.size(); i++) {
			activityManager
					.restartPackage(((ActivityManager.RunningAppProcessInfo) killableProcesses
							.get(i)).processName);
		}
		memoryBefore = usedMemory;
		refreshUsedMemory();
		int release = (int) (usedMemory - memoryBefore);

		if (release >= 0) {
			Toast.makeText(context, context.getString(R.string.release_little),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					context,
					context.getString(R.string.release_great) + "  " + (-release)
							+ "M", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean:
            MobclickAgent.onEvent(context, "gttask_clean_click");
			runningProcesses = activityManager.getRunningAppProcesses();
			killableProcesses = new ArrayList();
			for (int i = 0; i < runningProcesses.size(); i++) {
				// Leaves out the three core process names; every other running process goes on the
				// kill list.
				if (!("system".equals(((ActivityManager.RunningAppProcessInfo) runningProcesses
						.get(i)).processName))
						&& !("android.process.media".equals(((ActivityManager.RunningAppProcessInfo) runningProcesses
								.get(i)).processName))
						&& !("android.process.acore".equals(((ActivityManager.RunningAppProcessInfo) runningProcesses
								.get(i)).processName))) {

					killableProcesses.add(runningProcesses.get(i));
				}
			}
			cleanBackgroundApps();

			int release = (int) (usedMemory - memoryBefore);

			// Recomputes the same difference, so the animation runs when memory went down or
			// stayed level.
			if (release <= 0) {
				final Thread animationThread = new Thread(new MemoryCleanTask(this));
				animationThread.start();
			}
			break;
		default:
			break;
		}
	}

	/** Taken off its page, the widget stops its refresh; put back, it starts it again. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the flag first lets the loop end at its next check even if the interrupt
		// arrives outside the sleep.
		running = false;
		refreshThread.interrupt();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor already set the flag and started a thread, so the first attach starts
		// nothing; only a re-attach after a detach does.
		if (!running) {
			running = true;
			refreshThread = new Thread(new MemoryRefreshTask(this));
			refreshThread.start();
		}
	}

	@Override
	public final boolean onLongClick(View v) {
		// Passes long presses on the root and the clean button to the widget itself, so the host's
		// long-press handling sees the whole widget.
		return performLongClick();
	}

	@Override
	public final int[] getSpans() {
		// Fixed span of 4 by 1 reported to SpanProvider callers.
		return new int[] { 4, 1 };
	}
}
