package com.welrovan.GTlauncher2.model;

import lombok.Getter;
import lombok.Setter;

/** Toggle class, a name with a boolean value. */
public final class Toggle {
  /** The toggle name. */
  @Getter private String name;

  /** The toggle value. */
  @Getter @Setter private boolean checked;

  /**
   * Default Constructor.
   *
   * @param name - the toggle name
   * @param checked - toggle value
   */
  public Toggle(final String name, final boolean checked) {
    // The name has no setter, so it is fixed after construction; only checked can change.
    this.name = name;
    this.checked = checked;
  }
}
