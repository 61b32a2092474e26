/*
 * Pager adapter over a fixed list of page views. Each page's key object is the view itself: it is
 * added to the pager when instantiated and removed when destroyed, and views are not recycled.
 */
package com.welrovan.GTlauncher2.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 这个Adapter仅用于页面切换
 * 没有Item视图的回收利用，只让滑动出范围的View销毁
 * 
 */
public final class GesturePagerAdapter extends PagerAdapter
{
    final GestureSelectActivity activity;
    // 用于装载页面列表的容器
    public List views;
    
    /**
     * 构造函数
     * @param views 页面对象
     */
    public GesturePagerAdapter(final GestureSelectActivity activity, List views)
    {
        this.activity = activity;
        this.views = views;
    }
    
    /** 删除一个View */
    @Override  
    public final void destroyItem(View container, int position, Object object)   
    {  
        ((ViewPager) container).removeView((View) views.get(position));  
    }  
  
    /** 视图个数 */
    @Override
    public final int getCount()
    {
        // The count follows the list's size, so the pager sees added or removed views only after
        // notifyDataSetChanged.
        return views.size();
    }
  
    /** 初始化一个View */
    @Override  
    public final Object instantiateItem(View container, int position)   
    {  
        ((ViewPager)container).addView((View) views.get(position), 0);   
  
        // Returning the view itself as the key lets isViewFromObject match pages by identity.
        return views.get(position);
    }
  
    /** 判断一个view和一个object是否是相关联的 */
    @Override  
    public final boolean isViewFromObject(View view, Object object)   
    {    
        return view == object;
    }
}
