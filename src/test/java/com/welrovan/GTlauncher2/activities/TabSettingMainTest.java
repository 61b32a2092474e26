/*
 * Checks that TabSettingMain's tab_list shows the drawer tabs from AppConfig.drawerTabs with the
 * Recent tab left out.
 */
package com.welrovan.GTlauncher2.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.LabeledPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabSettingMainTest {

	@Before
	public void clearTabs() {
		// drawerTabs is static and outlives a test, so it is emptied before each one.
		AppConfig.drawerTabs.clear();
	}

	@Test
	public void listsEveryDrawerTabButRecent() {
		AppConfig.drawerTabs.add(new LabeledPosition(0, "All apps"));
		AppConfig.drawerTabs.add(new LabeledPosition(1, "Recent"));
		AppConfig.drawerTabs.add(new LabeledPosition(7, "Games"));

		TabSettingMain screen = Robolectric.buildActivity(TabSettingMain.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.tab_list);

		// Three tabs go in and two rows come out, with Games at row 1, so Recent is the one
		// dropped.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Games", ((TextView) row.findViewById(R.id.itab_program_name)).getText().toString());
	}
}
