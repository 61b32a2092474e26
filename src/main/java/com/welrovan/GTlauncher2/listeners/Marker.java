package com.welrovan.GTlauncher2.listeners;

/** A marker interface. */
public interface Marker {
  // Marker interface.
}
