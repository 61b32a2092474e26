/*
 * Draws a small text bubble over a TextView, in a corner chosen by a preference. setBubbleText
 * measures the text to size a nine-patch background, layoutText works out the bubble centre from
 * that corner and the view size, and draw paints the bubble and text after the normal TextView
 * content. The background style and the corner are read from LauncherPrefs on each update, so a
 * changed preference takes effect on the next setBubbleText or refreshDisplay.
 */
package com.welrovan.GTlauncher2.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherPrefs;

public class BubbleTextView extends TextView{
	
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    private String text = null;
    private int bubbleRadius = 0;
    private int padding = 0;
    private int backgroundStyle;
    
    private int gravity;
    private float textX, textY;
	private final Rect textBounds = new Rect();
    private Rect backgroundRect = new Rect();
    private NinePatch background = null;
    protected boolean compactLayout = false;
    private Context context;

    public BubbleTextView(Context context) {
        super(context);
        this.context = context;
        this.initPaint();
        
    }
    
    public BubbleTextView(Context context, AttributeSet attrs) {
    	super (context, attrs);
    	this.context = context;
        this.initPaint();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
    	super (context, attrs, defStyle);
    	this.context = context;
        this.initPaint();
    }
    
    /**
     * Every constructor runs this. Here layoutText sees a zero width and height because the view
     * has not been laid out yet, so positions are recomputed later by setBubbleText or
     * refreshDisplay.
     */
    private void initPaint(){
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque white, bold, centred text with a black shadow; centring lets draw place the text
        // at x 0 after translating to the bubble centre.
        this.textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.bubble_text_size));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);        
        this.textPaint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);
        this.fontMetrics = this.textPaint.getFontMetrics();
        this.padding = getContext().getResources().getDimensionPixelSize(R.dimen.bubble_padding);

        loadBackground();
        layoutText();
    }
    
    /**
     * 设置气泡中显示的文字
     * @param text 气泡中显示的文字
     **/
    public final void setBubbleText(String text){
        this.text = text;
        // A null text keeps the previous radius and rect; draw skips painting for null or empty
        // text.
        if(null != this.text){
        	this.textPaint.getTextBounds(this.text, 0, this.text.length(),this.textBounds);            
            // The radius is half the larger text side plus padding. For bounds 20 by 10 and
            // padding 4 it is 20/2+4 = 14, giving a background rect from (-14, -14) to (14, 6)
            // around the drawing origin.
            this.bubbleRadius = Math.max(this.textBounds.width(), this.textBounds.height()) / 2 + padding;
        	this.backgroundRect = new Rect(-bubbleRadius, -this.textBounds.height()-padding, bubbleRadius, this.textBounds.height() -padding);
        }
        
        // The nine-patch is decoded again only when the stored style no longer matches the
        // preference.
        if(this.backgroundStyle != LauncherPrefs.getReceiverStyle(context)){
            loadBackground();
        }
        
        layoutText();
    }
    
    /**
     * 显示图标内容的更新（气泡文字）
     * @param title 气泡中显示的文字
     */
    public final void applyTitle(String title){
        setBubbleText(title);
    }

    /**
     * 按当前设置重新放置气泡并重绘
     */
    public final void refreshDisplay(){
        layoutText();
        invalidate();
    }

	/**
	 * 设置气泡及气泡文字位置
	 */
    private void layoutText(){
    	float xOffset = 0;
        float yOffset = 0;
    	
    	// Compact layout puts the bubble flush in the corner. Otherwise it is pushed inward by
    	// half the radius horizontally and, for the bottom corners, by a third of the view height
    	// plus padding vertically.
    	if(compactLayout){
        	xOffset = 0;
        	yOffset = 0;
        } else {
        	xOffset = bubbleRadius/2;
        	yOffset = getHeight()/3 + padding;
        }
    	// Corner codes are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right; any other
    	// value keeps the last position. Top corners lower the centre by half the ascent, since
    	// fontMetrics.top is negative, and bottom corners raise it by half the descent.
    	this.gravity = LauncherPrefs.getReceiverPosition(context);
    	if(this.gravity == 0){
         	this.textX = getScrollX() + this.bubbleRadius + padding + xOffset;
             this.textY = getScrollY() + this.bubbleRadius - this.fontMetrics.top/2f;
    	} else if (this.gravity == 1){
        	this.textX = getScrollX() + getWidth() - this.bubbleRadius - padding - xOffset;
            this.textY = getScrollY() + this.bubbleRadius - this.fontMetrics.top/2f;
    	} else if (this.gravity == 2) {
    		this.textX = getScrollX() + this.bubbleRadius + padding + xOffset;
    		this.textY = getScrollY() + getHeight() - this.bubbleRadius - padding - this.fontMetrics.bottom/2f - yOffset;
    	} else if (this.gravity == 3) {
    		this.textX = getScrollX() + getWidth() - this.bubbleRadius - padding - xOffset;
    		this.textY = getScrollY() + getHeight() - this.bubbleRadius - padding - this.fontMetrics.bottom/2f - yOffset;
    	}
    }
    
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    	
    	if(this.text == null || this.text.equals("")){
        	return;
        }
    	canvas.save();
    	
    	// Moving the origin to the bubble centre lets the same backgroundRect and a text position
    	// of (0, 2) serve every corner; save and restore keep the translation from affecting later
    	// drawing.
    	canvas.translate(this.textX, this.textY);
		this.background.draw(canvas, this.backgroundRect);
        canvas.drawText(this.text, 0f, 2f, this.textPaint);
        
        canvas.restore();
	}
    
    /**
     * 读取气泡背景图片
     */
    private void loadBackground(){
        // Style 0 selects green_receiver and style 1 orange_receiver; any other value leaves the
        // current background as it is.
        this.backgroundStyle = LauncherPrefs.getReceiverStyle(context);
        Resources res = context.getResources();
        
        if(this.backgroundStyle == 0){
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.green_receiver);
            this.background = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        }else if(this.backgroundStyle == 1){
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.orange_receiver);
            this.background = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        }
    }
}
