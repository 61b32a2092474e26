/*
 * Slides the tab indicator image under the selected page of a three-page pager, using a 300 ms
 * translate animation. Slot offsets are computed once in the constructor from the activity's
 * pageOffset and iconWidth. The previous page is read from the activity's currentPage, which this
 * listener updates after it has chosen the animation.
 */
package com.welrovan.GTlauncher2.activities;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class GesturePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GestureSelectActivity activity;
    int leftShift;
    int doubleShift;
    
    public GesturePageChangeListener(final GestureSelectActivity activity)
    {
        this.activity = activity;
        
        // 设定移动的大小，从而移动滑块
        leftShift = activity.pageOffset * 2 + activity.iconWidth;
        // With pageOffset 20 and iconWidth 100, leftShift is 140, one slot step, and doubleShift
        // is 280, two steps.
        doubleShift = leftShift * 2;
    }
    
    // 页面切换后调用  
    @Override
    public final void onPageSelected(int position)  
    {  
        // The calls after the switch need a non-null animation, so position must be 0, 1 or 2 and
        // must differ from currentPage.
        Animation animation = null;
        switch( position )  
        {  
            case 0:  
                // Each animation runs from the previous page's x to the new page's x; in the
                // example, going from page 2 to page 0 moves the image from 280 to 0.
                if( activity.currentPage == 1 )  
                    animation = new TranslateAnimation(leftShift, 0, 0, 0);  
                    else if( activity.currentPage == 2 )  
                        animation = new TranslateAnimation(doubleShift, 0, 0, 0);  
                break;  
                
            case 1:  
                if( activity.currentPage == 0 )  
                    animation = new TranslateAnimation(activity.pageOffset, leftShift, 0, 0);  
                    else if( activity.currentPage == 2 )  
                        animation = new TranslateAnimation(doubleShift, leftShift, 0, 0);  
                break;  
                
            case 2:  
                if( activity.currentPage == 0 )  
                    animation = new TranslateAnimation(activity.pageOffset, doubleShift, 0, 0);
                else if( activity.currentPage == 1 )  
                    animation = new TranslateAnimation(leftShift, doubleShift, 0, 0);  
                break;  
        }  
        
        // currentPage is updated only after the switch, because the switch reads the previous
        // page.
        activity.currentPage = position;  
        // true表示图片停在动画结束位置   
        animation.setFillAfter(true);
        // 动画持续时间   
        animation.setDuration(300);
        activity.indicatorImage.startAnimation(animation);   
    }  

    /**
     * Scroll progress and state changes are ignored; the indicator moves only when a page is
     * selected.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
