/*
 * Passes each scroll report, meaning the first visible item and the visible count, to
 * AddAppActivity.updateLetterPopup so the activity can refresh its letter popup.
 */
package com.welrovan.GTlauncher2.activities;

import com.welrovan.GTlauncher2.view.ItemClickHandler;

final class AddAppScrollListener extends ItemClickHandler {
    final AddAppActivity activity;

    AddAppScrollListener(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
    }

    @Override
    public final void onScroll(int firstItem, int visibleItemCount) {
        AddAppActivity.updateLetterPopup(activity, firstItem, visibleItemCount);
    }
}
