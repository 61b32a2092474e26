package com.welrovan.GTlauncher2;

/**
 * Integer resource IDs. Each value packs package, type and entry as 0xPPTTEEEE. For example,
 * 2131361792 is 0x7F0A0000, which means package 0x7F, type 0x0A and entry 0. Every field here
 * shares that type byte, and together they fill entries 0 through 52 with no gaps.
 */
public final class R$integer {
    /**
     * Fields are listed by name, not by ID, and the entry index comes from the resource table.
     * Reordering these lines changes nothing, but editing a number breaks its match with the
     * table.
     */
    public static final int apps_customize_cellCountX = 2131361837;
    public static final int apps_customize_cellCountY = 2131361838;
    public static final int apps_customize_cling_focused_x = 2131361841;
    public static final int apps_customize_cling_focused_y = 2131361842;
    public static final int apps_customize_widget_cell_count_x = 2131361839;
    public static final int apps_customize_widget_cell_count_y = 2131361840;
    public static final int config_allAppsBatchLoadDelay = 2131361824;
    public static final int config_allAppsBatchSize = 2131361825;
    public static final int config_appsCustomizeDragSlopeThreshold = 2131361823;
    public static final int config_appsCustomizeFadeInTime = 2131361817;
    public static final int config_appsCustomizeFadeOutTime = 2131361818;
    public static final int config_appsCustomizeSpringLoadedBgAlpha = 2131361803;
    public static final int config_appsCustomizeWorkspaceAnimationStagger = 2131361820;
    public static final int config_appsCustomizeWorkspaceShrinkTime = 2131361819;
    public static final int config_appsCustomizeZoomInTime = 2131361814;
    public static final int config_appsCustomizeZoomOutTime = 2131361815;
    public static final int config_appsCustomizeZoomScaleFactor = 2131361816;
    public static final int config_crosshairsFadeInTime = 2131361827;
    public static final int config_desktopBounce = 2131361794;
    public static final int config_desktopColumns = 2131361792;
    public static final int config_desktopRows = 2131361793;
    public static final int config_dragAppsCustomizeIconFadeAlpha = 2131361806;
    public static final int config_dragAppsCustomizeIconFadeInDuration = 2131361804;
    public static final int config_dragAppsCustomizeIconFadeOutDuration = 2131361805;
    public static final int config_dragOutlineFadeTime = 2131361829;
    public static final int config_dragOutlineMaxAlpha = 2131361830;
    public static final int config_dragViewExtraPixels = 2131361828;
    public static final int config_drawerColumns = 2131361796;
    public static final int config_drawerRows = 2131361797;
    public static final int config_drawer_bg_alpha = 2131361799;
    public static final int config_drawer_bg_color = 2131361798;
    public static final int config_dropAnimMaxDist = 2131361833;
    public static final int config_dropAnimMaxDuration = 2131361831;
    public static final int config_dropTargetBgTransitionDuration = 2131361826;
    public static final int config_folderAnimDuration = 2131361832;
    public static final int config_folder_bg_alpha = 2131361801;
    public static final int config_folder_bg_color = 2131361800;
    public static final int config_maxScaleForUsingWorkspaceScreenBitmapCache = 2131361835;
    public static final int config_rollSpeed = 2131361795;
    public static final int config_screenOnDropAlphaFadeDelay = 2131361812;
    public static final int config_screenOnDropAlphaFadeDuration = 2131361813;
    public static final int config_screenOnDropScaleDownDuration = 2131361811;
    public static final int config_screenOnDropScalePercent = 2131361809;
    public static final int config_screenOnDropScaleUpDuration = 2131361810;
    public static final int config_tabTransitionDuration = 2131361822;
    public static final int config_theme_color = 2131361802;
    public static final int config_workspaceAppsCustomizeAnimationStagger = 2131361821;
    public static final int config_workspaceScreenBitmapCacheScale = 2131361834;
    public static final int config_workspaceShrinkPercent = 2131361836;
    public static final int config_workspaceSpringLoadShrinkPercentage = 2131361808;
    public static final int config_workspaceUnshrinkTime = 2131361807;
    /**
     * The upper-case names come last in this listing and hold the highest entries, 51 and 52 (0x33
     * and 0x34).
     */
    public static final int COLOR_BLACK = 2131361843;
    /**
     * These are static final ints, so callers compile the literal number into their own code. A
     * changed value only reaches classes rebuilt against it.
     */
    public static final int COLOR_GREEN = 2131361844;
}
