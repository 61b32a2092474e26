package com.welrovan.GTlauncher2;

/**
 * Boolean config resource IDs. The flag values live in the resources, not here, so they can differ
 * with the device configuration without any change to this class.
 */
public final class R$bool {
    public static final int config_hardwareAccelerated = 2131296256;
    public static final int config_hide_statusbar = 2131296258;
    public static final int config_largeHeap = 2131296257;
    public static final int config_notif_receiver_gmail = 2131296262;
    public static final int config_notif_receiver_phone = 2131296260;
    public static final int config_notif_receiver_sms = 2131296261;
    public static final int config_useDropTargetDownTransition = 2131296263;
    public static final int config_wallpaper_scroll = 2131296259;
    public static final int config_workspaceFadeAdjacentScreens = 2131296264;
}
