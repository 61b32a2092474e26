package com.welrovan.GTlauncher2.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** LabeledPosition class, represents a {position, title} tuple. */
@NoArgsConstructor
@AllArgsConstructor
public final class LabeledPosition {
  /** the position. */
  @Getter private int position;

  /** the title. */
  @Getter @Setter private String title;
}
