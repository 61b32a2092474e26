package com.welrovan.GTlauncher2;

/**
 * Layout resource IDs under type 0x03. For example, 2130903040 is 0x7F030000, which is entry 0.
 * The 73 fields take entries 0 through 72 in the same alphabetical order as their names, so each
 * ID follows from its position in that sorted list.
 */
public final class R$layout {
    /**
     * Any class using these constants holds the literal number rather than a reference to this
     * field. Code compiled against an older listing can therefore inflate the wrong layout after
     * the list changes, until it is rebuilt.
     */
    public static final int actionbar_layout = 2130903040;
    public static final int add_app_main = 2130903041;
    public static final int add_app_overlay = 2130903042;
    public static final int add_app_section_header = 2130903043;
    public static final int add_app_section_list_item = 2130903044;
    public static final int add_folder_listview_item = 2130903045;
    public static final int add_folder_main = 2130903046;
    public static final int add_folder_main_title = 2130903047;
    public static final int add_list_item = 2130903048;
    public static final int all_app_list = 2130903049;
    public static final int all_apps_cling = 2130903050;
    public static final int app_drawer = 2130903051;
    public static final int application = 2130903052;
    public static final int apps_customize_application = 2130903053;
    public static final int apps_customize_pane = 2130903054;
    public static final int apps_customize_progressbar = 2130903055;
    public static final int apps_customize_widget = 2130903056;
    public static final int appwidget_error = 2130903057;
    public static final int clicktab = 2130903058;
    public static final int clicktab_spinner_default = 2130903059;
    public static final int clicktab_spinner_item = 2130903060;
    public static final int dialog_color_picker = 2130903061;
    public static final int drawer_addtab_item = 2130903062;
    public static final int drawer_spinner_layout = 2130903063;
    public static final int drawer_spinner_text = 2130903064;
    public static final int external_widget_drop_list_item = 2130903065;
    public static final int folder_cling = 2130903066;
    public static final int folder_icon = 2130903067;
    public static final int folderpager = 2130903068;
    public static final int gesture_select = 2130903069;
    public static final int gt_behavior = 2130903070;
    public static final int gt_behavior_list_item = 2130903071;
    public static final int gt_drawer_settings = 2130903072;
    public static final int gt_settings = 2130903073;
    public static final int gt_task_widget_view = 2130903074;
    public static final int gt_weather_view = 2130903075;
    public static final int gtbehavior_list = 2130903076;
    public static final int hotseat = 2130903077;
    public static final int icon_prefence_layout = 2130903078;
    public static final int launcher = 2130903079;
    public static final int longpressdialog = 2130903080;
    public static final int longpressdialogitem = 2130903081;
    public static final int market_button = 2130903082;
    public static final int my_dialog_seekbar_preference = 2130903083;
    public static final int my_seekbar_preference = 2130903084;
    public static final int page_select = 2130903085;
    public static final int preference_backup_dialog_content = 2130903086;
    public static final int preference_header_item = 2130903087;
    public static final int preference_icon_list = 2130903088;
    public static final int preference_icon_list_item = 2130903089;
    public static final int qsb_bar = 2130903090;
    public static final int rename_folder = 2130903091;
    public static final int screen_edit = 2130903092;
    public static final int screen_edit_item = 2130903093;
    public static final int scroll_indicator = 2130903094;
    public static final int search_bar = 2130903095;
    public static final int setup = 2130903096;
    public static final int setup_clear = 2130903097;
    public static final int shortcut_list = 2130903098;
    public static final int tab_selectapp_listview_item = 2130903099;
    public static final int tab_selectapp_page = 2130903100;
    public static final int tab_setting_main = 2130903101;
    public static final int tab_widget_indicator = 2130903102;
    public static final int tabpager = 2130903103;
    /**
     * This name is numbered in sequence with the others, as entry 64 (2130903104 minus
     * 2130903040).
     */
    public static final int umeng_common_download_notification = 2130903104;
    public static final int user_folder = 2130903105;
    public static final int wallpaper_chooser = 2130903106;
    public static final int wallpaper_chooser_base = 2130903107;
    public static final int wallpaper_item = 2130903108;
    public static final int workspace = 2130903109;
    public static final int workspace_cling = 2130903110;
    public static final int workspace_divider = 2130903111;
    /**
     * This is the last entry, 0x7F030048 (72). A layout whose name sorts after it would take 73.
     */
    public static final int workspace_screen = 2130903112;
}
