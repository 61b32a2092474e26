package com.welrovan.GTlauncher2.activities;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.Comparator;

final class AppNameComparator implements Comparator
{
  final AddAppActivity activity;
  
  @Override
  public final int compare(Object first, Object second)
  {
    AppEntry app1 = (AppEntry)first;
    AppEntry app2 = (AppEntry)second;
    // Sort key first, so that apps of one section are neighbours ("apple" with "Alpha", not after
    // "Zoo"; digits and other letters together under "#"; blank titles, with no key, last), then
    // the title with case ignored. A null title throws.
    int byKey = String.valueOf(AppConfig.getSortKey(app1.getTitle())).compareTo(String.valueOf(AppConfig.getSortKey(app2.getTitle())));
    return byKey != 0 ? byKey : app1.getTitle().compareToIgnoreCase(app2.getTitle());
  }
  
  AppNameComparator(AddAppActivity addAppActivity)
  {
    this.activity = addAppActivity;
  }
}
