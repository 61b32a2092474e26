package com.welrovan.GTlauncher2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.view.BubbleTextView;

/**
 * The icon of a folder on a page; its title is the folder's title.
 */
public class FolderIcon extends BubbleTextView {
	FolderInfo info;
	/** The folder settings hide the title of folder icons. */
	private boolean titleHidden;

	public FolderIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static FolderIcon fromInfo(Launcher launcher, FolderInfo info) {
		FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(R.layout.folder_icon, null);
		icon.info = info;
		icon.setTag(info);
		icon.titleHidden = LauncherPrefs.isFolderTitleHide(launcher);
		icon.applyFolderTitle();
		icon.setOnClickListener(launcher);
		return icon;
	}

	final void applyFolderTitle() {
		CharSequence title = titleHidden ? "" : info.title;
		if (!TextUtils.equals(getText(), title)) {
			setText(title);
		}
	}
}
