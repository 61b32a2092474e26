/*
 * Starts dragging a page of the screen grid on a long press. It copies the press point and the
 * page's place into the grid's drag state, floats an image of the page, hides the page and calls
 * disableAdd.
 */
package com.welrovan.GTlauncher2.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 页面长按事件监听器：长按一个页面时开始拖动，在窗口中显示其镜像
 */
final class ItemLongPressListener implements AdapterView.OnItemLongClickListener {

    final ScreenGridView grid;
    /**按下时的坐标*/
    private final int downX;
    private final int downY;

    ItemLongPressListener(ScreenGridView grid, MotionEvent event) {
        this.grid = grid;
        // The event is recycled after dispatch, so only its coordinates are kept.
        this.downX = (int) event.getX();
        this.downY = (int) event.getY();
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The last entry is the add slot, not a page, so it cannot be dragged.
        if (!grid.dragEnabled || position >= parent.getCount() - 1) {
            return false;
        }
        grid.touchStartX = downX;
        grid.touchStartY = downY;
        grid.originPosition = position;
        grid.currentPosition = position;
        grid.targetPosition = position;
        // Counts the pages alone, without the add slot.
        grid.itemCount = parent.getCount() - 1;
        grid.rowHeight = view.getHeight();
        // The item view must be a ViewGroup, or the cast fails.
        grid.dragParent = (ViewGroup) view;
        // The image is taken while the view is still visible; the view is hidden only afterwards.
        ScreenGridView.showDragView(grid, ScreenGridView.getViewBitmap(view));
        // The floating image stands for the page while it is dragged.
        view.setVisibility(View.INVISIBLE);
        ScreenGridView.disableAdd(grid);
        return true;
    }
}
