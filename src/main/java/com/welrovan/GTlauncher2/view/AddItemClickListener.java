/*
 * Turns a tap on one of the rows of the add-item dialog into an action, chosen only by the row
 * position. Positions 0 to 3 open a chooser activity through the launcher's
 * startActivityForResult, so the pick returns to the Launcher under REQUEST_PICK. Position 4
 * allocates a widget id and opens the system widget picker, and position 5 hands over to the
 * launcher's wallpaper routine. Each handled row records an analytics event and then dismisses the
 * dialog. The context and launcher are read from the dialog given to the constructor.
 */
package com.welrovan.GTlauncher2.view;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.activities.AddAppActivity;
import com.welrovan.GTlauncher2.activities.AddFolderActivity;
import com.welrovan.GTlauncher2.activities.GTBehaviorActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加项目ListView的项目点击事件监听器
 */
final class AddItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * 添加项目对话框对象
     */
    final AddItemDialog dialog;
    
    AddItemClickListener(AddItemDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * 列表项点击事件处理方法
     * @param parent 触发事件的AdapterView对象
     * @param view 触发事件的视图对象
     * @param position 触发事件的项目索引值
     * @param id 触发事件的项目rowId值
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions follow the order in which AddItemDialog.onCreate adds its list entries, so
        // reordering either side changes which action a row triggers.
        switch (position) {
            case 0: // Add GT to dock.
            		Intent intent = new Intent();
            		intent.setClass(dialog.context, GTBehaviorActivity.class);
            		// Started from the launcher rather than the dialog, so the result is delivered
            		// to the Launcher's activity-result handling.
            		dialog.launcher.startActivityForResult(intent, Launcher.REQUEST_PICK);
            		MobclickAgent.onEvent(this.dialog.launcher, "ld_gt_click");
            		dialog.dismiss();
            		break;
            case 1: // Add Application to dock.
            		// The number of free cells on the current screen goes to the app chooser as
            		// the int extra "vacantCount".
            		int vacantCount = dialog.launcher.getCurScreenVacantCells();
            		Intent addItemIntent = new Intent(dialog.launcher, AddAppActivity.class);
            		addItemIntent.putExtra("vacantCount", vacantCount);
            		dialog.launcher.startActivityForResult(addItemIntent, Launcher.REQUEST_PICK);
            		MobclickAgent.onEvent(this.dialog.launcher, "ld_app_click");
            		dialog.dismiss();
                    break;
            case 2: // Add Folder to dock.
            		addItemIntent = new Intent(dialog.launcher, AddFolderActivity.class);
            		dialog.launcher.startActivityForResult(addItemIntent, Launcher.REQUEST_PICK);
            		MobclickAgent.onEvent(this.dialog.launcher, "ld_folder_click");
            		dialog.dismiss();
            		break;
            case 3: // Add shortcut to dock.
            		// The system activity picker lists the activities that answer
            		// ACTION_CREATE_SHORTCUT, titled with the localized prompt; the chosen one
            		// comes back through REQUEST_PICK.
            		Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
            		Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
            		pickIntent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);
            		pickIntent.putExtra(Intent.EXTRA_TITLE,dialog.context.getText(R.string.title_select_shortcut));
            		dialog.launcher.startActivityForResult(pickIntent, Launcher.REQUEST_PICK);
                    MobclickAgent.onEvent(this.dialog.launcher, "ld_shortcut_click");
                    dialog.dismiss();
                    break;
            case 4: // Add widget to dock.
            		MobclickAgent.onEvent(this.dialog.launcher, "ld_widget_click");
            		// Both branches allocate a fresh widget id from the launcher's widget host and
            		// put it in the pick intent. Only the request code differs:
            		// REQUEST_PICK_APPWIDGET_OLD up to API level 7 and REQUEST_PICK_APPWIDGET
            		// above it, so the result handler can tell the two paths apart.
            		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			            int appWidgetId = this.dialog.launcher.mAppWidgetHost.allocateAppWidgetId();
			            Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
			            pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			            // start the pick activity
			            dialog.launcher.startActivityForResult(pick, Launcher.REQUEST_PICK_APPWIDGET_OLD);
                	} else { 
                	   // Pick a widget first
                		int appWidgetId = this.dialog.launcher.mAppWidgetHost.allocateAppWidgetId();
                		Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
                        pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                        // start the pick activity
                        dialog.launcher.startActivityForResult(pick, Launcher.REQUEST_PICK_APPWIDGET);
            	    }
                    dialog.dismiss();
                    break;
            case 5: // Set wallpaper.
                    MobclickAgent.onEvent(this.dialog.launcher, "ld_wallpaper_click");
                    dialog.launcher.startWallpaper();
                    dialog.dismiss();
                    break;
            // Any other position does nothing and leaves the dialog open.
            default:
                    break;
        }
    }
    
}
