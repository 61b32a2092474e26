/*
 * The dock along the workspace edge: a CellLayout holding docked items plus a fixed all-apps
 * button, an optional page indicator and a divider. Grid size comes from layout attributes or,
 * when absent, from LauncherModel, and onFinishInflate sizes the grid before placing the button.
 * Callers address cells in portrait terms, and the map methods turn those into real positions when
 * the device is in landscape. setLauncher must be called to attach the key listener, and
 * refreshShortcutTitle renames docked app entries in place.
 */
package com.welrovan.GTlauncher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.view.BubbleTextView;

public class Hotseat extends FrameLayout {

	/** True when the device is in landscape orientation * */
	private boolean landscape;

	/** The launcher this hotseat belongs to * */
	Launcher launcher;

	/** cellLayout is the cellLayout of the hotseat * */
	private CellLayout cellLayout;

	/**
	 * countX is the number of cells across the cellLayout in the hotseat.
	 */
	private int countX;

	/**
	 * countY is the number of cells down (y) the cellLayout in the hotseat.
	 */
	private int countY;

	/** Which page of how many the workspace shows. */
	private TextView pageIndicator;

	public Hotseat(Context context) {
		this(context, null);
	}

	public Hotseat(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Hotseat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Hotseat, defStyle, 0);
		// -1 marks an attribute that is absent; onFinishInflate replaces any negative count with
		// the model's value.
		countX = a.getInt(R.styleable.Hotseat_cellCountX, -1);
		countY = a.getInt(R.styleable.Hotseat_cellCountY, -1);
		a.recycle();

		// Orientation is read once here, so mapping follows the orientation at construction.
		landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public final void setLauncher(Launcher launcher) {
		this.launcher = launcher;
		// Key handling exists only once a launcher is set.
		setOnKeyListener(new HotseatKeyListener());
	}

	final CellLayout getCellLayout() {
		return cellLayout;
	}

	// The hotseat exposes to the container cellX, cellY, spanX, spanY in portrait orientation.
	// So we need the following methods to map these cell coordinates into the actual
	// hotseat cell layout when landscape.

	final int mapRow(int cellX, int cellY) {
		// In landscape the dock is one column, so a portrait index becomes a row counted from the
		// bottom: with 5 rows, index 0 maps to row 4; in portrait cellX passes through unchanged.
		return landscape ? (cellLayout.getCountY() - cellY - 1) : cellX;
	}

	final int mapColumn(int cellX) {
		return landscape ? 0 : cellX;
	}

	final int mapRowOffset(int cellX) {

		int i;
		if (landscape) {
			// With 5 rows, index 2 gives 5 - 3 = 2; portrait always gives row 0.
			i = cellLayout.getCountY() - (cellX + 1);
		} else {
			i = 0;
		}
		return i;
	}

	public static boolean isCenterSlot(int slot) {
		// Slot 2 is the all-apps button's rank in addAllAppsButton.
		return slot == 2;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (countX < 0) {
			countX = LauncherModel.getCellCountX();
		}
		if (countY < 0) {
			countY = LauncherModel.getCellCountY();
		}
		// cellLayout must be assigned and sized before addAllAppsButton, whose landscape mapping
		// reads its row count.
		cellLayout = (CellLayout) findViewById(R.id.multi_hotseat_foldin);
		cellLayout.setGridSize(countX, countY);
		cellLayout.setUpCellLayout();
		addAllAppsButton();
		pageIndicator = (TextView) findViewById(R.id.page_indicator);
		pageIndicator.setVisibility(LauncherPrefs.isDockShowIndicator(getContext()) ? VISIBLE : GONE);
		findViewById(R.id.dock_divider).setVisibility(LauncherPrefs.isDockShowDivider(getContext()) ? VISIBLE : GONE);
	}

	final void showPage(int page, int count) {
		// page is zero-based; page 0 of 3 is shown with arguments 1 and 3.
		pageIndicator.setText(getContext().getString(R.string.page_indicator, page + 1, count));
	}

	final void addAllAppsButton() {
		// Clears every view in the dock, so calling this again drops any docked items along with
		// the old button.
		cellLayout.removeAllViewsInLayout();

		Context context = getContext();
		int allAppsButtonRank = 2;
		BubbleTextView allAppsButton = (BubbleTextView) LayoutInflater.from(
				context).inflate(R.layout.multi_application, cellLayout, false);

		allAppsButton.setCompoundDrawablesWithIntrinsicBounds(null,
				context.getResources().getDrawable(
						R.drawable.multi_ic_launcher_application) /* top */,
				null, null);
		allAppsButton.setContentDescription(context
				.getString(R.string.all_apps_button_label));
		if (LauncherPrefs.getUiHideLabels(context)) {
			allAppsButton.setText(null);
		}

		allAppsButton.setOnTouchListener(new HotseatTouchListener(this));
		allAppsButton.setOnClickListener(new HotseatClickListener(this));
		// Rank 2 lands at column 2, row 0 in portrait, and at column 0, row countY - 3 in
		// landscape.
		int x = mapColumn(allAppsButtonRank);
		int y = mapRowOffset(allAppsButtonRank);

		CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, 1, 1);
		cellLayout.addViewToCellLayout(allAppsButton, -1, 0, lp, true);
	}

	public final void refreshShortcutTitle(String packageName, String className,
			String newTitle) {
		// Before inflation finishes there is no grid, and the call does nothing.
		if (cellLayout == null){
			return;
		}
		CellLayoutChildren layoutChildren = cellLayout.getChildrenLayout();
		int count = layoutChildren.getChildCount();
		for (int pos = 0; pos < count; pos++) {
			View v = layoutChildren.getChildAt(pos);
			if (v == null){
				// A null child ends the whole scan, not just this iteration.
				return;
			}
			Object tag = v.getTag();
			if (tag instanceof ShortcutInfo) {
				ShortcutInfo info = (ShortcutInfo) tag;
				final Intent intent = info.intent;
				final ComponentName name = intent.getComponent();
				// Only MAIN-action apps and shortcuts with an explicit component qualify;
				// packageName and className must be non-null once such an entry is reached, and
				// every matching entry is renamed.
				if ((info.itemType == ItemInfo.ITEM_TYPE_APPLICATION || info.itemType == ItemInfo.ITEM_TYPE_SHORTCUT)
						&& Intent.ACTION_MAIN
								.equals(intent.getAction())
						&& name != null) {
					if (packageName.equals(name.getPackageName())
							&& className.equals(name.getClassName())) {
						((BubbleTextView) v).applyTitle(newTitle);
						((BubbleTextView) v).refreshDisplay();
						v.invalidate();
					}
				}
			}
		}
	}
}
