package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A TabletTransformation class. */
final class TabletTransformation extends PageTransformation {
  /**
   * Construct a tablet transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  TabletTransformation(final String x, final String y) {
    super(2, 2, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    // Positions within 0.01 of ±1 snap to 0, so a nearly settled page loses its tilt.
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    final int width = view.getMeasuredWidth();
    final int height = view.getMeasuredHeight();

    view.setPivotX(width * 0.5f);
    view.setPivotY(height * 0.5f);

    // The tilt is 60 degrees per unit of position; e.g. 0.5 gives 30.
    view.setRotationY(60 * temp);

    return true;
  }
}
