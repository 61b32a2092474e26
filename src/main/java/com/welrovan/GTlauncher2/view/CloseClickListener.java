/*
 * Dismisses the prompt dialog on any click of the view it is set on.
 */
package com.welrovan.GTlauncher2.view;

import android.view.View;

/**
 * 提示对话框确认按钮点击事件监听器
 */
final class CloseClickListener implements View.OnClickListener {

    final PromptDialog dialog;

    CloseClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
