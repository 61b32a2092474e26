/*
 * Lazily builds one shared list with an instance of each page transformation, each given a
 * preference key and display name, and looks entries up by their position field.
 */
package com.welrovan.GTlauncher2.model;

import java.util.ArrayList;
import java.util.List;

/** A transformation registry class. */
public final class TransformationRegistry {
  /** the registered transformations list. */
  private static List transformations;

  /**
   * Find transformation.
   *
   * @param position - the transformation position
   * @return - the desired transformation, or null if none matches
   */
  public static PageTransformation findTransformation(int position) {
    // The list is filled only on the first call, and later calls return the same instances.
    if (transformations == null) {
      transformations = new ArrayList<PageTransformation>();
      transformations.add(
          new NoTransformation("pref_key_transformation_none", "None"));
      transformations.add(
          new CardStackTransformation(
              "pref_key_transformation_card_stack", "Card Stack"));
      transformations.add(
          new TabletTransformation("pref_key_transformation_tablet", "Tablet"));
      transformations.add(new ZoomTransformation("pref_key_transformation_zoom", "Zoom"));
      transformations.add(
          new WindmillTransformation(
              "pref_key_transformation_windmill", "Windmill"));
      transformations.add(
          new WheelTransformation("pref_key_transformation_wheel", "Wheel"));
      transformations.add(
          new VerticalFlipTransformation("pref_key_transformation_flip",
              "Vertical Flip"));
      transformations.add(
          new CrossTransformation("pref_key_transformation_cross", "Cross"));
      transformations.add(
          new AccordionTransformation("pref_key_transformation_accordion", "Accordion"));
    }
    // Entries are checked in insertion order, and the first whose position equals the argument is
    // returned. With no match the result is null, which callers must handle.
    for (Object transformation : transformations) {
      if (((PageTransformation) transformation).position == position) {
        return (PageTransformation) transformation;
      }
    }
    return null;
  }
}
