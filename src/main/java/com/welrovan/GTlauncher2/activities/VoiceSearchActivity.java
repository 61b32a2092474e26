/*
 * Activity that only shows the web_search_page layout and reports its pauses and resumes to
 * MobclickAgent. It has no other logic.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;
import com.umeng.analytics.MobclickAgent;

public class VoiceSearchActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_search_page);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume report, so the analytics agent sees where each visit starts and
		// ends.
		MobclickAgent.onPause(this); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
