/*
 * Dismisses the info dialog on any click of the view it is set on.
 */
package com.welrovan.GTlauncher2.view;

import android.view.View;

/**
 * 信息对话框确认按钮点击事件监听器
 */
final class DismissClickListener implements View.OnClickListener {

    final InfoDialog dialog;

    DismissClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
