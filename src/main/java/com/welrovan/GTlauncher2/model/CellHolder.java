package com.welrovan.GTlauncher2.model;

import com.welrovan.GTlauncher2.CellLayout;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** CellHolder class is a simple POJO that contains {index, layout, defaultPage} properties. */
@NoArgsConstructor
public final class CellHolder {
  /** a holder index. */
  @Setter private int index;

  /** the cell layout. */
  @Getter @Setter private CellLayout layout;

  /** Whether this page is the workspace's default page. */
  @Getter @Setter private boolean defaultPage;

  /**
   * New holders never start as the default page. The index has a setter but no getter in this class.
   */
  public CellHolder(final int index, final CellLayout layout) {
    this.index = index;
    this.layout = layout;
    defaultPage = false;
  }
}
