/*
 * Page effect that flips each page about its vertical axis, 180 degrees per unit of position,
 * while shifting it sideways by its width times position.
 */
package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A CrossTransformation class. */
final class CrossTransformation extends PageTransformation {
  /**
   * Construct a cross transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  CrossTransformation(final String x, final String y) {
    super(7, 7, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    // Magnitudes above 0.99, even beyond one page, snap to 0, so the page is drawn flat and
    // visible.
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    final int width = view.getMeasuredWidth();
    final int height = view.getMeasuredHeight();

    final float translate = view.getMeasuredWidth() * temp;

    float alpha = 0;
    // The page is opaque only while |temp| < 0.5, which hides the back half of the flip. For
    // example, temp 0.25 gives alpha 1 and a turn of -45 degrees.
    if (temp > 0) { alpha = temp < 0.5f ? 1 : 0; } else {
      alpha = temp > -0.5f ? 1 : 0;
    }

    final float flipRotate = -temp * 180;

    view.setPivotX(width * 0.5f);
    view.setPivotY(height * 0.5f);

    view.setRotationY(flipRotate);
    view.setTranslationX(translate);
    view.setAlpha(alpha);

    return true;
  }
}
