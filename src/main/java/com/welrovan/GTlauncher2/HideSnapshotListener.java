/*
 * Once the snapshot fade-out ends, hides the host's snapshot view and clears its bitmap so the
 * view stops holding the captured image.
 */
package com.welrovan.GTlauncher2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideSnapshotListener extends AnimatorListenerAdapter {
    final SnapshotFadeTask owner;

    HideSnapshotListener(SnapshotFadeTask snapshotFadeTask) {
        owner = snapshotFadeTask;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.host.snapshotView.setVisibility(View.GONE);
        owner.host.snapshotView.setImageBitmap(null);
    }
}
