/*
 * Saved locale plus page and tab indexes, with both indexes starting at -1.
 */
package com.welrovan.GTlauncher2;

final class LocaleConfiguration {

	public int pageIndex;
	public String locale;
	public int tabIndex;

	LocaleConfiguration() {
		tabIndex = -1;
		pageIndex = -1;
	}

}
