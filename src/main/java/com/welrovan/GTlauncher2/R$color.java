package com.welrovan.GTlauncher2;

/**
 * Color resource IDs. Each is an ID, not an ARGB value. Passing one straight to a method that
 * takes a color still compiles, because both are ints, but draws the wrong color. Resolve it
 * through Resources first.
 */
public final class R$color {
    public static final int action_bar_button_text_color = 2131230742;
    public static final int actionbar_bg_color = 2131230744;
    public static final int actionbar_title_color = 2131230743;
    public static final int android_blue = 2131230736;
    public static final int appwidget_error_color = 2131230724;
    public static final int backline_color = 2131230729;
    public static final int bubble_dark_background = 2131230723;
    public static final int delete_target_hover_tint = 2131230720;
    public static final int drag_view_multiply_color = 2131230722;
    public static final int drawer_list_back = 2131230733;
    public static final int gt_pref_textcolor = 2131230728;
    public static final int gt_weather_week_text = 2131230734;
    public static final int info_target_hover_tint = 2131230721;
    public static final int l_p_dialog_textcolor = 2131230727;
    public static final int overlay_bg = 2131230737;
    public static final int pref_item_bg_color = 2131230745;
    public static final int pref_item_divider_color = 2131230748;
    public static final int pref_item_summary_color = 2131230747;
    public static final int pref_item_title_color = 2131230746;
    public static final int pref_touch_color = 2131230730;
    public static final int pref_warning_color = 2131230731;
    public static final int pref_warning_touch_color = 2131230732;
    public static final int quicksearch_list_background = 2131230739;
    public static final int quicksearch_list_divider = 2131230738;
    public static final int quicksearch_tab_indicator = 2131230740;
    public static final int section_header_text_color = 2131230741;
    public static final int transparent = 2131230735;
    public static final int workspace_all_apps_and_delete_zone_text_color = 2131230725;
    public static final int workspace_all_apps_and_delete_zone_text_shadow_color = 2131230726;
}
