/*
 * Refreshes the host's current page when the content fade-in ends, after the tab-switch cross-fade
 * has finished.
 */
package com.welrovan.GTlauncher2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RefreshHostListener extends AnimatorListenerAdapter {
    final SnapshotFadeTask owner;

    RefreshHostListener(SnapshotFadeTask snapshotFadeTask) {
        owner = snapshotFadeTask;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.host.refreshCurrentPage();
    }
}
