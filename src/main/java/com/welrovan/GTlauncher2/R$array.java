package com.welrovan.GTlauncher2;

/**
 * IDs for array resources. The entries, values and icons arrays of one setting are separate IDs,
 * and nothing in this class ties them together or checks that their lengths match.
 */
public final class R$array {
    public static final int desktop_searchbar_status_entries = 2131099648;
    public static final int desktop_searchbar_status_values = 2131099649;
    public static final int desktop_searchbar_style_entries = 2131099650;
    /**
     * Fields are in name order, not ID order, so one ID cannot be worked out from its neighbour.
     */
    public static final int desktop_searchbar_style_icons = 2131099652;
    public static final int desktop_searchbar_style_values = 2131099651;
    public static final int desktop_transition_entries = 2131099653;
    public static final int desktop_transition_values = 2131099654;
    public static final int drawer_transition_entries = 2131099655;
    public static final int drawer_transition_values = 2131099656;
    public static final int extra_wallpapers = 2131099668;
    public static final int folder_bg_entries = 2131099657;
    public static final int folder_bg_icons = 2131099659;
    public static final int folder_bg_values = 2131099658;
    public static final int lookfeel_defualt_icon_entries = 2131099665;
    public static final int lookfeel_defualt_icon_icons = 2131099667;
    public static final int lookfeel_defualt_icon_values = 2131099666;
    public static final int receiver_positions = 2131099663;
    public static final int receiver_positions_values = 2131099664;
    public static final int receiver_styles = 2131099660;
    public static final int receiver_styles_icons = 2131099662;
    public static final int receiver_styles_values = 2131099661;
    public static final int wallpapers = 2131099669;
}
