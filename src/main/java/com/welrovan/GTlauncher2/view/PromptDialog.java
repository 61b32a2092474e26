/*
 * Shows a prompt panel inflated from prompt_dialog, with an OK button wired to CloseClickListener
 * and an icon and message chosen by platform version. onCreate sizes the window as a fixed share
 * of the screen, and the back key is swallowed so it cannot close the dialog.
 */
package com.welrovan.GTlauncher2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;

/**
 * 提示对话框
 */
public final class PromptDialog extends Dialog {
    
    /**上下文对象*/
    Context context;
    /**确认按钮*/
    Button okButton;
    /**提示图标*/
    ImageView iconView;
    /**提示文字*/
    TextView messageView;
    /**对话框宽度相对于屏幕宽度的比例*/
    private double widthRatio;
    /**对话框高度相对于屏幕高度的比例*/
    private double heightRatio;
    
    public PromptDialog(Context context) {
        super(context, R.style.Prompt_Style);
        this.context = context;
        this.widthRatio = 0.95;
        this.heightRatio = 0.8;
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
        View mainView = getLayoutInflater().inflate(R.layout.prompt_dialog, null);
        addContentView(mainView, layoutParam);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes 95% of the screen width and 80% of its height, truncated; a 720 by 1280
        // display gives 684 by 1024 pixels.
        params.height = (int) (displayMetrics.heightPixels * this.heightRatio);
        params.width = (int) (displayMetrics.widthPixels * this.widthRatio);
        getWindow().setAttributes(params);
        
        this.okButton = (Button) mainView.findViewById(R.id.prompt_cancle);
        this.okButton.setOnClickListener(new CloseClickListener(this));
        this.iconView = (ImageView) mainView.findViewById(R.id.prompt_imgae);
        this.messageView = (TextView) mainView.findViewById(R.id.promptTitle);
        
        // API level 16 and above gets the prompt drawable and prompt_message; older versions get
        // prompt1 and prompt_message1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            this.iconView.setImageResource(R.drawable.prompt);
            this.messageView.setText(R.string.prompt_message);
        }else{
            this.iconView.setImageResource(R.drawable.prompt1);
            this.messageView.setText(R.string.prompt_message1);
        }
        
    }
    
    /**
     * 屏蔽返回键
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        
        boolean ret = false;
        
        // Only back is consumed; all other keys return false and skip the base Dialog handling.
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
