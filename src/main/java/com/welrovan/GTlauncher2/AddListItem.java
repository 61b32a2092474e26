package com.welrovan.GTlauncher2;

/**
 * A row of the app chooser: its text, its icon and the action it stands for.
 */
final class AddListItem {
	/** actionTag values */
	static final int ITEM_APPS = 1;
	static final int ITEM_WIDGETS = 2;
	static final int ITEM_WALLPAPER = 3;

	final int text;
	final int image;
	final int actionTag;

	AddListItem(int text, int image, int actionTag) {
		this.text = text;
		this.image = image;
		this.actionTag = actionTag;
	}
}
