package com.welrovan.GTlauncher2;

/**
 * Menu IDs under type 0x0E; 2131623936 is 0x7F0E0000.
 */
public final class R$menu {
    public static final int add_app_top = 2131623936;
    public static final int drawer_tab_setting = 2131623937;
}
