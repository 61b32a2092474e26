/*
 * Page effect that shrinks the moving page by the scroll offset, and slides and fades pages left
 * of center.
 */
package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A CardStackTransformation class. */
final class CardStackTransformation extends PageTransformation {
  /**
   * Construct a card stack transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  CardStackTransformation(final String x, final String y) {
    super(1, 1, x, y);
  }

  @Override
  public boolean transform(View view, float position, float positionOffset) {
    final double epsilon = 0.01;
    // Any position with magnitude above 0.99, even one more than a page away, is treated as 0.
    if (1.0 - Math.abs(position) < epsilon) { position = 0; }

    // Scale goes from 1 at offset 0 to 0.74 at offset 1; an offset of 0.5 gives 0.87.
    float scale = 1 - positionOffset + 0.74f * positionOffset;
    if (position == 0) { scale = 1; }


    // Only pages left of center move and fade: position -0.3 with width 1000 gives a translation
    // of -300 and alpha 0.7.
    float translation = Math.min(0, position) * view.getMeasuredWidth();
    float alpha = (position < 0) ? 1 - Math.abs(position) : 1;

    view.setPivotY(view.getMeasuredHeight() * 0.5f);
    view.setPivotX(view.getMeasuredWidth() * 0.5f);

    view.setRotationY(0);
    view.setTranslationX(translation);
    view.setScaleX(scale);
    view.setScaleY(scale);
    view.setAlpha(alpha);

    return true;
  }
}
