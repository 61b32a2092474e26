package com.welrovan.GTlauncher2.model;

import com.welrovan.GTlauncher2.CellLayout;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** CellHolder class is a simple POJO that contains {index, layout, visible} properties. */
@NoArgsConstructor
public final class CellHolder {
  /** a holder index. */
  @Setter private int index;

  /** the cell layout. */
  @Getter @Setter private CellLayout layout;

  /** The cell visibility status. */
  @Getter @Setter private boolean visible;

  /**
   * New holders always start hidden. The index has a setter but no getter in this class.
   */
  public CellHolder(final int index, final CellLayout layout) {
    this.index = index;
    this.layout = layout;
    visible = false;
  }
}
