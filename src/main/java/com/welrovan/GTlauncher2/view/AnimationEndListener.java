/*
 * Listens to the move animations of the page-edit grid. Each start marks the grid as animating.
 * Only the end of the animation the grid recorded as last moves the dragged page in the adapter
 * and resets the drag positions.
 */
package com.welrovan.GTlauncher2.view;

import android.view.animation.Animation;

import com.welrovan.GTlauncher2.adapter.PageEditAdapter;

/**
 * 图标移动动画监听器：最后一个移动动画结束时，将拖动的页面移到目标位置
 */
final class AnimationEndListener implements Animation.AnimationListener {

    final ScreenGridView grid;
    private final PageEditAdapter adapter;

    AnimationEndListener(ScreenGridView grid, PageEditAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        grid.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the animation that reached the target commits the move.
        if (animation.toString().equals(grid.lastAnimationInfo)) {
            adapter.movePage(grid.originPosition, grid.targetPosition);
            // After the move the page sits at the target, so the next step of the drag starts from
            // there.
            grid.originPosition = grid.targetPosition;
            grid.currentPosition = grid.targetPosition;
        }
        grid.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
