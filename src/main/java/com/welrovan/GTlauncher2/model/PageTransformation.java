/*
 * Describes one way of drawing a page while the pages scroll. Each subclass carries the registry
 * position, style value, preference key and display name it is known by, and PagedView calls
 * transform for every page partly on screen, passing its position and the scroll offset. PagedView
 * does not use the returned value.
 */
package com.welrovan.GTlauncher2.model;

import android.view.View;

/** A page transformation: how a page is drawn while the pages scroll. */
public abstract class PageTransformation {
  /** the position that TransformationRegistry finds it by. */
  final int position;

  /** the transition style value that selects it. */
  final int value;

  /** the preference key. */
  final String key;

  /** the display name. */
  final String name;

  /**
   * Construct a transformation.
   *
   * @param position - the registry position
   * @param value - the transition style value
   * @param key - the preference key
   * @param name - the display name
   */
  PageTransformation(final int position, final int value, final String key, final String name) {
    // The constructor is package-private, so only classes in the model package can define
    // transformations.
    this.position = position;
    this.value = value;
    this.key = key;
    this.name = name;
  }

  /**
   * Transform a page.
   *
   * @param view - the page
   * @param position - the page position relative to the current page, -1 to 1
   * @param positionOffset - how far the scroll has moved, 0 to 1
   * @return - true once the page has been transformed
   */
  public abstract boolean transform(View view, float position, float positionOffset);
}
