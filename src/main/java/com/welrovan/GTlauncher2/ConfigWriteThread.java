/*
 * Thread that saves a LocaleConfiguration through Launcher.writeConfiguration, so the write leaves
 * the caller's thread only when the thread is started.
 */
package com.welrovan.GTlauncher2;

final class ConfigWriteThread extends Thread {

	final Launcher launcher;
	private final LocaleConfiguration config;

	ConfigWriteThread(Launcher l, String threadName, LocaleConfiguration config) {
		super(threadName);
		this.launcher = l;
		this.config = config;
	}

	@Override
	public void run() {
		Launcher.writeConfiguration(launcher, config);
	}
}
