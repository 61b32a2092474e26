/*
 * Handles the delete icon on a TabSettingMain row. Row 0 gets a toast and is never deleted. Other
 * rows get a confirmation dialog whose positive button removes the row through
 * TabDeleteConfirmListener.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;

final class TabDeleteClickListener implements View.OnClickListener {
	final TabSettingAdapter tabAdapter;

	TabDeleteClickListener(TabSettingAdapter tabAdapter) {
		this.tabAdapter = tabAdapter;
	}

	@Override
	public final void onClick(View v) {
		// TabSettingAdapter stores the row index as the tag, and toString with parseInt recovers
		// it.
		final int position = Integer.parseInt(v.getTag().toString());
		if (position == 0) {// 默认分类不予删除
			Toast.makeText(tabAdapter.tabSettingMain, R.string.not_delete,
					Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder delete = new AlertDialog.Builder(
					tabAdapter.tabSettingMain)
					.setTitle(R.string.delete_dialog_title)
					.setMessage(R.string.delete_dialog_message)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(R.string.delete_comfirm,
							new TabDeleteConfirmListener(this, position))
					.setNegativeButton(R.string.delete_cancel,
							new TabDeleteCancelListener(this));
			delete.create().show();

		}

	}
}
