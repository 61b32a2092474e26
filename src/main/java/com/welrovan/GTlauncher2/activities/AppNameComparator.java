package com.welrovan.GTlauncher2.activities;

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
    // String.compareTo orders by char value, so case counts. A null title throws.
    return app1.getTitle().compareTo(app2.getTitle());
  }
  
  AppNameComparator(AddAppActivity addAppActivity)
  {
    this.activity = addAppActivity;
  }
}
