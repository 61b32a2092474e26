/*
 * Sets up the search bar when it is inflated: its background comes from the saved search bar
 * style, and clicks on its field and voice button start the matching search screen. The page code
 * calls showForPage on each page change to show or hide the bar from the saved search bar status.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrovan.GTlauncher2.activities.SearchActivity;
import com.welrovan.GTlauncher2.activities.VoiceSearchActivity;
import com.welrovan.GTlauncher2.data.LauncherPrefs;

/**
 * The bar above the pages: its search field opens SearchActivity, its voice button
 * VoiceSearchActivity. Its background is the search bar style of the Desktop settings, and the
 * search bar status there tells on which pages it shows.
 */
public class SearchBar extends LinearLayout implements View.OnClickListener {
	/** Backgrounds by style: light, dark, transparent. */
	private static final int[] STYLES = { R.color.searchbar_light, R.color.searchbar_dark, R.color.transparent };

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The saved style is used as an index into STYLES, so it must be 0, 1 or 2.
		setBackgroundResource(STYLES[LauncherPrefs.getDesktopSearchbarStyle(getContext())]);
		findViewById(R.id.search_field).setOnClickListener(this);
		findViewById(R.id.voice_button).setOnClickListener(this);
	}

	/** Status 0 shows the bar on every page, 1 on the default page only, 2 on none. */
	final void showForPage(int page, int defaultPage) {
		int status = LauncherPrefs.getDesktopSearchbarStatus(getContext());
		// && binds tighter than ||, so the bar shows for status 0, or for status 1 when page
		// equals defaultPage; for example, status 1 on page 2 with default 0 hides it.
		setVisibility(status == 0 || status == 1 && page == defaultPage ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the voice button, including the search field, opens
		// SearchActivity.
		Class<?> screen = v.getId() == R.id.voice_button ? VoiceSearchActivity.class : SearchActivity.class;
		getContext().startActivity(new Intent(getContext(), screen));
	}
}
