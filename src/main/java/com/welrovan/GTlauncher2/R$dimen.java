package com.welrovan.GTlauncher2;

/**
 * Dimension resource IDs. These are IDs, not sizes. The actual size is read from Resources at
 * runtime and can change with screen density and configuration, so code should not cache it across
 * configuration changes.
 */
public final class R$dimen {
    public static final int actionbar_height = 2131492957;
    public static final int actionbar_title_size = 2131492956;
    public static final int alert_dialog_content_inset = 2131492989;
    public static final int allAppsSmallScreenVerticalMarginLandscape = 2131492906;
    public static final int allAppsSmallScreenVerticalMarginPortrait = 2131492907;
    public static final int all_apps_button_vertical_padding = 2131492985;
    public static final int app_icon_padding_top = 2131492885;
    public static final int app_icon_size = 2131492891;
    public static final int app_widget_padding_bottom = 2131492916;
    public static final int app_widget_padding_left = 2131492913;
    public static final int app_widget_padding_right = 2131492914;
    public static final int app_widget_padding_top = 2131492915;
    public static final int apps_customize_cell_height = 2131492893;
    public static final int apps_customize_cell_width = 2131492892;
    public static final int apps_customize_max_gap = 2131492894;
    public static final int apps_customize_pageLayoutHeightGap = 2131492974;
    public static final int apps_customize_pageLayoutPaddingBottom = 2131492976;
    public static final int apps_customize_pageLayoutPaddingLeft = 2131492977;
    public static final int apps_customize_pageLayoutPaddingRight = 2131492978;
    public static final int apps_customize_pageLayoutPaddingTop = 2131492975;
    public static final int apps_customize_pageLayoutWidthGap = 2131492973;
    public static final int apps_customize_tab_bar_height = 2131492890;
    public static final int apps_customize_widget_cell_height_gap = 2131492896;
    public static final int apps_customize_widget_cell_width_gap = 2131492895;
    public static final int button_bar_height = 2131492898;
    public static final int button_bar_height_bottom_padding = 2131492900;
    /**
     * A resource of its own, not computed from the height and the top and bottom padding listed
     * here. Changing those values leaves this one as it is, so it must be kept in step by hand.
     */
    public static final int button_bar_height_plus_padding = 2131492903;
    public static final int button_bar_height_top_padding = 2131492899;
    public static final int button_bar_width_left_padding = 2131492901;
    public static final int button_bar_width_right_padding = 2131492902;
    public static final int clingPunchThroughGraphicCenterRadius = 2131492864;
    public static final int counter_circle_padding = 2131492945;
    public static final int counter_font_size = 2131492944;
    public static final int delete_zone_drawable_padding = 2131492908;
    public static final int dragViewOffsetX = 2131492911;
    public static final int dragViewOffsetY = 2131492912;
    public static final int drop_target_drag_padding = 2131492904;
    public static final int external_drop_icon_rect_radius = 2131492984;
    public static final int folderClingMarginTop = 2131492865;
    public static final int folder_cell_height = 2131492875;
    public static final int folder_cell_width = 2131492874;
    public static final int folder_height_gap = 2131492921;
    public static final int folder_name_padding = 2131492919;
    public static final int folder_preview_padding = 2131492918;
    public static final int folder_preview_size = 2131492917;
    public static final int folder_width_gap = 2131492920;
    public static final int gt_weather_height = 2131492941;
    public static final int gt_weather_week_textsize = 2131492943;
    public static final int gt_weather_width = 2131492942;
    public static final int hotseat_bottom_padding = 2131492980;
    public static final int hotseat_cell_height = 2131492881;
    public static final int hotseat_cell_width = 2131492880;
    public static final int hotseat_height_gap = 2131492883;
    public static final int hotseat_left_padding = 2131492981;
    public static final int hotseat_right_padding = 2131492982;
    public static final int hotseat_top_padding = 2131492979;
    public static final int hotseat_width_gap = 2131492882;
    public static final int l_p_dialog_drawablepadding = 2131492923;
    public static final int l_p_dialog_textsize = 2131492922;
    public static final int layout_pref_about_item_height = 2131492933;
    public static final int layout_pref_divider_height = 2131492926;
    public static final int layout_pref_divider_height2 = 2131492927;
    public static final int layout_pref_error_text2_width = 2131492934;
    public static final int layout_pref_imageleft = 2131492924;
    public static final int layout_pref_item_padding_bottom = 2131492936;
    public static final int layout_pref_item_padding_top = 2131492935;
    public static final int layout_pref_item_text1_size = 2131492931;
    public static final int layout_pref_item_text2_size = 2131492932;
    public static final int layout_pref_item_text_padding = 2131492930;
    public static final int layout_pref_item_width = 2131492929;
    public static final int layout_pref_textleft = 2131492925;
    public static final int layout_pref_title_left = 2131492928;
    public static final int live_wallpaper_grid_item_padding = 2131492988;
    public static final int pref_item_divider_height = 2131492967;
    public static final int pref_item_icon_height = 2131492962;
    public static final int pref_item_icon_padding_left = 2131492963;
    public static final int pref_item_icon_padding_right = 2131492964;
    public static final int pref_item_icon_width = 2131492961;
    public static final int pref_item_padding_bottom = 2131492959;
    public static final int pref_item_padding_title_summary = 2131492960;
    public static final int pref_item_padding_top = 2131492958;
    public static final int pref_item_summary_size = 2131492966;
    public static final int pref_item_title_size = 2131492965;
    public static final int qsb_bar_height = 2131492867;
    /**
     * The inset is a separate resource from qsb_bar_height. Changing one does not adjust the
     * other.
     */
    public static final int qsb_bar_height_inset = 2131492866;
    public static final int scroll_zone = 2131492910;
    public static final int search_bar_height = 2131492868;
    public static final int select_app_icon_size = 2131492938;
    public static final int select_app_listview_item_hight = 2131492939;
    public static final int smallScreenExtraSpacing = 2131492905;
    public static final int spinner_dropdown_width = 2131492937;
    /**
     * A resource value of this app, not a measurement of the system status bar. The two can differ
     * on a given device.
     */
    public static final int status_bar_height = 2131492909;
    public static final int tab_listview_item_hight = 2131492940;
    public static final int title_texture_width = 2131492897;
    public static final int toolbar_button_horizontal_padding = 2131492887;
    public static final int toolbar_button_vertical_padding = 2131492886;
    public static final int toolbar_external_icon_height = 2131492889;
    public static final int toolbar_external_icon_width = 2131492888;
    public static final int wallpaper_chooser_grid_height = 2131492987;
    public static final int wallpaper_chooser_grid_width = 2131492986;
    public static final int workspace_bottom_padding = 2131492971;
    public static final int workspace_cell_height = 2131492870;
    /**
     * Numbered cell sizes exist only for 3, 5, 6, 7 and 8, besides the unnumbered
     * workspace_cell_width and workspace_cell_height. Each is an independent ID, so a new count
     * needs a matching width and height field added together.
     */
    public static final int workspace_cell_height_3 = 2131492947;
    public static final int workspace_cell_height_5 = 2131492949;
    public static final int workspace_cell_height_6 = 2131492951;
    public static final int workspace_cell_height_7 = 2131492953;
    public static final int workspace_cell_height_8 = 2131492955;
    public static final int workspace_cell_width = 2131492869;
    public static final int workspace_cell_width_3 = 2131492946;
    public static final int workspace_cell_width_5 = 2131492948;
    public static final int workspace_cell_width_6 = 2131492950;
    public static final int workspace_cell_width_7 = 2131492952;
    public static final int workspace_cell_width_8 = 2131492954;
    public static final int workspace_content_large_only_top_margin = 2131492983;
    public static final int workspace_divider_padding_bottom = 2131492879;
    public static final int workspace_divider_padding_left = 2131492876;
    public static final int workspace_divider_padding_right = 2131492877;
    public static final int workspace_divider_padding_top = 2131492878;
    public static final int workspace_height_gap = 2131492872;
    public static final int workspace_left_padding = 2131492968;
    public static final int workspace_max_gap = 2131492873;
    public static final int workspace_overscroll_drawable_padding = 2131492884;
    public static final int workspace_page_spacing = 2131492972;
    public static final int workspace_right_padding = 2131492969;
    public static final int workspace_top_padding = 2131492970;
    public static final int workspace_width_gap = 2131492871;
}
