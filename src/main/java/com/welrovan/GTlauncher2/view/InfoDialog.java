/*
 * Shows an information panel over the launcher, styled with Prompt_Style and inflated from
 * info_dialog, with an OK button wired to a DismissClickListener for this dialog. The window is
 * sized in onCreate from the display metrics and the two ratio fields, and the back key is
 * swallowed so it cannot close the dialog.
 */
package com.welrovan.GTlauncher2.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;

/**
 * 信息对话框
 */
public final class InfoDialog extends Dialog {
    
    /**对话框实例对应的启动器对象*/
    Launcher launcher;
    /**确认按钮*/
    Button okButton;
    /**对话框宽度相对于屏幕宽度的比例*/
    private double widthRatio;
    /**对话框高度相对于屏幕高度的比例*/
    private double heightRatio;
    /**显示的消息文本*/
    String message;
    
    public InfoDialog(Launcher launcher, String message) {
        super(launcher, R.style.Prompt_Style);
        this.launcher = launcher;
        this.widthRatio = 0.95;
        this.heightRatio = 0.8;
        this.message = message;
    }
    
    /**
     * 初始化视图
     * @param savedInstanceState
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        View mainView = getLayoutInflater().inflate(R.layout.info_dialog, null);
        addContentView(mainView, layoutParam);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes 95% of the screen width and 80% of its height, truncated to int; on a
        // 1080 by 1920 display that is 1026 by 1536 pixels.
        params.height = (int) (displayMetrics.heightPixels * this.heightRatio);
        params.width = (int) (displayMetrics.widthPixels * this.widthRatio);
        getWindow().setAttributes(params);
        
        this.okButton = (Button) mainView.findViewById(R.id.prompt_cancle);
        this.okButton.setOnClickListener(new DismissClickListener(this));
        
    }
    
    /**
     * 屏蔽返回键
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        
        boolean ret = false;
        
        // Back is reported as handled so it does not close the dialog; every other key returns
        // false without reaching the base Dialog handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ret = true;
                break;
            default:
                break;
        }
        
        return ret;
    }
    
}
