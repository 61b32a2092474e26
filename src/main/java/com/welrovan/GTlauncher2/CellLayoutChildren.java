package com.welrovan.GTlauncher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out on a grid of countX by countY equal cells, each child over the cells its
 * CellLayout.LayoutParams name.
 */
public class CellLayoutChildren extends ViewGroup {
	int countX = 4;
	int countY = 4;
	private int cellWidth;
	private int cellHeight;

	public CellLayoutChildren(Context context) {
		super(context);
	}

	public CellLayoutChildren(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / Math.max(countX, 1);
		cellHeight = (height - getPaddingTop() - getPaddingBottom()) / Math.max(countY, 1);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.spanY * cellHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
			int left = getPaddingLeft() + lp.cellX * cellWidth;
			int top = getPaddingTop() + lp.cellY * cellHeight;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof CellLayout.LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new CellLayout.LayoutParams(0, 0, 1, 1);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new CellLayout.LayoutParams(0, 0, 1, 1);
	}
}
