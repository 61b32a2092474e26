/*
 * Page effect that turns each page in its plane by -60 degrees per unit of position, for example
 * -30 degrees at 0.5.
 */
package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A WheelTransformation class. */
final class WheelTransformation extends PageTransformation {
  /**
   * Construct a wheel transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  WheelTransformation(final String x, final String y) {
    super(5, 5, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    float rotate = -60 * temp;

    final int width = view.getMeasuredWidth();
    final int height = view.getMeasuredHeight();
    int pivotY;

    // A page at rest pivots half a width above its bottom, and a moving page half a width below
    // it: width 1000 and height 1600 give 1100 or 2100.
    if (temp == 0 || temp == 1 || temp == -1) { pivotY = -1; } else {
      pivotY = 1;
    }

    view.setPivotX(width * 0.5f);
    view.setPivotY(pivotY * width * 0.5f + height);

    view.setRotation(rotate);

    return true;
  }
}
