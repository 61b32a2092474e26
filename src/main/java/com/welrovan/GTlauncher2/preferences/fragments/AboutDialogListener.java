/*
 * Closes the version dialog on a button press; the button index is ignored, so the same listener
 * could sit on any of the dialog's buttons.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

/**
 * Button of the version dialog: closes it.
 */
final class AboutDialogListener
implements DialogInterface.OnClickListener {
    final AboutPreferences preferences;

    AboutDialogListener(AboutPreferences aboutPreferences) {
        this.preferences = aboutPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
