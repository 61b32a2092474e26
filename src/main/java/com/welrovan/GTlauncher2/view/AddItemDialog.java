/*
 * Builds the add-item dialog: a view inflated from add_item_dialog, holding a header with a button
 * and a list of six fixed entries. Each entry is a GridPosition used as a pair of resource ids,
 * with the icon drawable in cellY and the label string in cellX. DialogItemAdapter is built over
 * this dialog to show them. Taps on list rows go to AddItemClickListener and taps on the header
 * button go to SettingsClickListener; both read the context and launcher fields straight from the
 * dialog.
 */
package com.welrovan.GTlauncher2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.GridPosition;

import java.util.ArrayList;

/**
 * 添加项目对话框类
 */
public final class AddItemDialog extends Dialog {
    
    /**上下文对象*/
    Context context;
    /**对应的启动器对象*/
    Launcher launcher;
    /**项目ListView*/
    ListView listView;
    /**头部视图*/
    View headerView;
    /**设置图标*/
    ImageView settingsButton;
    /**列表项目信息对象*/
    ArrayList items;
    /**对话框列表对应的Adapter适配器*/
    DialogItemAdapter itemAdapter;
    
    public AddItemDialog(Context context) {
        super(context);
        this.context = context;
    }
    
    /**
     * 设置启动器对象
     * @param launcher 启动器对象
     */
    public final void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
    
    /**
     * 创建方法
     * @param savedInstanceState
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.add_item_dialog, null);
        this.listView = (ListView) layout.findViewById(R.id.list);
        this.headerView = layout.findViewById(R.id.header_view);
        // Order matters: the index of each entry is the position that AddItemClickListener
        // switches on.
        this.items = new ArrayList();
        GridPosition gtItem = new GridPosition();
        gtItem.setCellY(R.drawable.new_gt);
        gtItem.setCellX(R.string.add_gt_to_dock);
        this.items.add(gtItem);
        GridPosition appItem = new GridPosition();
        appItem.setCellY(R.drawable.new_app);
        appItem.setCellX(R.string.add_app_to_dock);
        this.items.add(appItem);
        GridPosition folderItem = new GridPosition();
        folderItem.setCellY(R.drawable.folder);
        folderItem.setCellX(R.string.add_folder_to_dock);
        this.items.add(folderItem);
        GridPosition shortcutItem = new GridPosition();
        shortcutItem.setCellY(R.drawable.shortcut);
        shortcutItem.setCellX(R.string.add_shortcut_to_dock);
        this.items.add(shortcutItem);
        GridPosition appWidgetItem = new GridPosition();
        appWidgetItem.setCellY(R.drawable.appwidget);
        appWidgetItem.setCellX(R.string.add_widget_to_dock);
        this.items.add(appWidgetItem);
        GridPosition backgroundItem = new GridPosition();
        backgroundItem.setCellY(R.drawable.background);
        backgroundItem.setCellX(R.string.add_background_to_dock);
        this.items.add(backgroundItem);
        this.itemAdapter = new DialogItemAdapter(this);
        this.listView.setAdapter(itemAdapter);
        // Called before setContentView, since Android rejects window feature requests once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // Looked up on the dialog only after setContentView, when the inflated layout is attached;
        // despite its id, this button opens the settings screen.
        this.settingsButton = (ImageView) findViewById(R.id.header_view_close_btn);
        this.settingsButton.setOnClickListener(new SettingsClickListener(this));
        this.listView.setOnItemClickListener(new AddItemClickListener(this));
    }
}
