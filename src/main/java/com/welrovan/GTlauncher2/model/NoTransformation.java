package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A NoTransformation class. */
final class NoTransformation extends PageTransformation {

  /**
   * Construct without any transformation.
   *
   * @param x - the preference key
   * @param y - the display name
   */
  NoTransformation(final String x, final String y) {
    super(0, 0, x, y);
  }

  /**
   * Leaves the view untouched and still reports true, so it acts as the identity effect.
   */
  @Override
  public boolean transform(View view, float position, float positionOffset) {
    return true;
  }
}
