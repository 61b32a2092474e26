package com.welrovan.GTlauncher2.listeners;

/** A page change listener interface. */
public interface PageChangeListener {

  /**
   * An on page changed callback.
   */
  void onPageChanged(int position);
}
