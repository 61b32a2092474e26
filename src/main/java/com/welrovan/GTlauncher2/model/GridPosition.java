package com.welrovan.GTlauncher2.model;

import lombok.Getter;
import lombok.Setter;

/** Grid Position class. */
@Getter
@Setter
public final class GridPosition {
  /** grid cell x and y properties. */
  private int cellX, cellY;
}
