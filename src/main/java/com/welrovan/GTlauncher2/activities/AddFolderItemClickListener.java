package com.welrovan.GTlauncher2.activities;

import android.graphics.Color;

import com.welrovan.GTlauncher2.model.AppEntry;
import com.welrovan.GTlauncher2.view.ItemClickHandler;

import java.util.ArrayList;

/**
 * 用户点击列表项，更新标题中的选中的项目个数
 * 
 */
final class AddFolderItemClickListener extends ItemClickHandler
{
    final AddFolderActivity activity;
    
    AddFolderItemClickListener(final AddFolderActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Toggles the entry's checked flag, refreshes the "checked/total" counter and allows the add
     * button only for 2 to vacantCount checked items.
     */
    @Override
    public final void onItemChecked(final int groupPosition, final int childPosition)
    {
        // 避免越界
        if( groupPosition < 0 || groupPosition > activity.groups.size()-1 )
            return;
        
        if( childPosition < 0 || childPosition > activity.groups.get(groupPosition).size() - 1 )
            return;
        
        // Read from the list view before the toggle below, so it does not include this click's
        // change to the entry flag.
        int checkedCount = activity.listView.getCheckedItemCount(); 
        
        // 如果已选的项超过可用格子数，不做处理
        if( activity.groups.get(groupPosition).get(childPosition).isChecked() )
        {
            activity.groups.get(groupPosition).get(childPosition).setChecked(false);
        }else{
            // Enabling is refused once checkedCount, this click included, passes vacantCount.
            // Disabling always goes through.
            if( checkedCount <= activity.vacantCount )// 可用格子超出已选
            {
                activity.groups.get(groupPosition).get(childPosition).setChecked(true);
            }
        }
        
        activity.countView.setText(checkedCount + "/" + activity.totalCount);
        
        activity.adapter.notifyDataSetChanged();
        
        // 如果已选的项目少于2，则不能新建
        if( checkedCount >= 2 && checkedCount <= activity.vacantCount )
        {
            activity.addButton.setClickable(true);
            activity.addButton.setTextColor(Color.WHITE);
        }else{
            activity.addButton.setClickable(false);
            activity.addButton.setTextColor(Color.GRAY);
        }
    }
}
