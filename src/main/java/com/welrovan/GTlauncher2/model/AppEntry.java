/*
 * Holds one app's title, package name, package info and checked flag; Lombok generates a
 * no-argument constructor, getters and setters.
 */
package com.welrovan.GTlauncher2.model;

import android.content.pm.PackageInfo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** An app entry class. */
@NoArgsConstructor @Getter @Setter public final class AppEntry {
  private String title;
  private String packageName;
  private PackageInfo packageInfo;
  private boolean checked;
}
