package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A AccordionTransformation class. */
final class AccordionTransformation extends PageTransformation {
  /**
   * Construct an accordion transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  AccordionTransformation(final String x, final String y) {
    super(8, 8, x, y);
  }

  @Override
  public boolean transform(View view, final float position,
                           final float positionOffset) {
    final double epsilon = 0.01;
    float temp = position;
    if (1.0 - Math.abs(temp) < epsilon) { temp = 0; }

    // With the pivot on the left edge, scaling squeezes the page toward that edge.
    view.setPivotX(0);
    // Pages on the right are shifted by their offset and shrunk, e.g. 0.25 gives scale 0.75. Pages
    // on the left only shrink.
    if (temp >= 0) {
      view.setTranslationX(view.getMeasuredWidth() * temp);
      view.setScaleX(1 - temp);
    } else { view.setScaleX(1 + temp); }
    return true;
  }
}
