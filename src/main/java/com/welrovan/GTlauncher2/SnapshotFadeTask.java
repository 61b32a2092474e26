/*
 * Switches the host to the tab named by the stored tag behind a cross-fade. It draws the current
 * paged content into a bitmap, shows that bitmap over the now transparent content and performs the
 * tab switch. It then fades the snapshot out and the content in together over the given duration.
 * Two listeners finish the work: one hides and clears the snapshot, and the other refreshes the
 * current page.
 */
package com.welrovan.GTlauncher2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

final class SnapshotFadeTask implements Runnable {
    final AppsCustomizeTabHost host;

    SnapshotFadeTask(AppsCustomizeTabHost appsCustomizeTabHost, String tag, int fadeDuration) {
        host = appsCustomizeTabHost;
        tabTag = tag;
        duration = fadeDuration;
    }

    private final String tabTag;
    private final int duration;

    @Override
    public final void run() {
        // A view with no measured size cannot be captured, so the page is only refreshed, with no
        // animation and no tab switch.
        if (host.pagedView.getMeasuredWidth() <= 0 || host.pagedView.getMeasuredHeight() <= 0) {
            host.refreshCurrentPage();
            return;
        }
        // Cross-fade from a snapshot of the current content to the newly selected tab
        Bitmap snapshot = Bitmap.createBitmap(host.pagedView.getMeasuredWidth(), host.pagedView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        host.pagedView.draw(canvas);
        host.pagedView.setAlpha(0.0f);
        host.snapshotView.setImageBitmap(snapshot);
        host.snapshotView.setAlpha(1.0f);
        host.snapshotView.setVisibility(View.VISIBLE);
        canvas.setBitmap(null);
        host.beginTabSwitch();
        host.finishTabSwitch(tabTag);
        ObjectAnimator fadeOutSnapshot = ObjectAnimator.ofFloat(host.snapshotView, "alpha", 0.0f);
        fadeOutSnapshot.addListener(new HideSnapshotListener(this));
        ObjectAnimator fadeInContent = ObjectAnimator.ofFloat(host.pagedView, "alpha", 1.0f);
        fadeInContent.addListener(new RefreshHostListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutSnapshot, fadeInContent);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
