package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A WindmillTransformation class. */
final class WindmillTransformation extends PageTransformation {
  /**
   * Construct a windmill transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  WindmillTransformation(final String x, final String y) {
    super(4, 4, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    view.setPivotX(view.getMeasuredWidth() * 0.5f);
    // The pivot sits at the top centre, so the page swings like a blade, 60 degrees per unit; e.g.
    // -0.5 gives -30.
    view.setPivotY(0);

    view.setRotation(60 * temp);

    return true;
  }
}
