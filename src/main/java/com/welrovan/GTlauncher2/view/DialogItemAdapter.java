/*
 * Feeds the add-item dialog's list with one row per GridPosition in the dialog's items. Each row
 * has the icon drawn to the left of the text.
 */
package com.welrovan.GTlauncher2.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.GTlauncher2.model.GridPosition;

/**
 * 添加项目对话框列表的适配器：每行显示项目的图标（cellY）和文字（cellX）
 */
final class DialogItemAdapter extends BaseAdapter {

    final AddItemDialog dialog;

    DialogItemAdapter(AddItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        return dialog.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return dialog.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(dialog.context);
            // 12 dp in pixels, truncated: density 1.5 gives 18 and density 2 gives 24.
            int padding = (int) (12 * dialog.context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Recycled rows keep the padding set when they were first made, so each call sets only the
        // text and the icon; getCellY is used as a drawable resource id, and 0 would mean no icon.
        GridPosition item = (GridPosition) dialog.items.get(position);
        row.setText(item.getCellX());
        row.setCompoundDrawablesWithIntrinsicBounds(item.getCellY(), 0, 0, 0);
        return row;
    }
}
