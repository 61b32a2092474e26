package com.welrovan.GTlauncher2.model;

import android.content.pm.ResolveInfo;

import lombok.Getter;
import lombok.Setter;

/** The resolve entry. */
@Getter
@Setter
public final class ResolveEntry {
  /** the resolve info. */
  private ResolveInfo info;

  /** is the entry currently selected. */
  private boolean selected;
}
