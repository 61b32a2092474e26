package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A ZoomTransformation class. */
final class ZoomTransformation extends PageTransformation {
  /**
   * Construct a zoom transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  ZoomTransformation(final String x, final String y) {
    super(3, 3, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    // Scale shrinks linearly with distance from centre; e.g. 0.25 gives 0.75. Snapped positions
    // near ±1 give full size.
    final float scale = 1 - Math.abs(temp);

    view.setPivotX(view.getMeasuredWidth() * 0.5f);
    view.setPivotY(view.getMeasuredHeight() * 0.5f);

    view.setScaleY(scale);
    view.setScaleX(scale);

    view.setCameraDistance(50 * temp);

    return true;
  }
}
