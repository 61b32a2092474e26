package com.welrovan.GTlauncher2;

/**
 * Animation resource IDs. Being static final ints, they are inlined into every class that uses
 * them at compile time.
 */
public final class R$anim {
    public static final int fade_in_fast = 2130968576;
    public static final int fade_out_fast = 2130968577;
    public static final int paged_view_click_feedback = 2130968578;
    public static final int zoom_launcher_enter = 2130968579;
    public static final int zoom_launcher_exit = 2130968580;
}
