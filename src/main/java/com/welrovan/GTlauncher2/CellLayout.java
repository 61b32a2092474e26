package com.welrovan.GTlauncher2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the home screen, or the hotseat: a grid of cells that knows which cells its items
 * cover.
 */
public class CellLayout extends CellLayoutChildren {
	private boolean[][] occupied = new boolean[countX][countY];
	/** The folder icon that stays behind, dimmed, while its folder is open. */
	private View folderLeaveBehind;

	public CellLayout(Context context) {
		super(context);
	}

	public CellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setGridSize(int x, int y) {
		countX = x;
		countY = y;
	}

	/** Starts the grid over at its size, with every cell vacant. */
	public final void setUpCellLayout() {
		occupied = new boolean[countX][countY];
		for (int i = 0; i < getChildCount(); i++) {
			markCells((LayoutParams) getChildAt(i).getLayoutParams(), true);
		}
		requestLayout();
	}

	public final int getCountX() {
		return countX;
	}

	public final int getCountY() {
		return countY;
	}

	public final CellLayoutChildren getChildrenLayout() {
		return this;
	}

	/**
	 * Adds child over the cells of lp. A child that does not fit on the grid is not added.
	 */
	public final boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp, boolean markCells) {
		if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.spanX > countX || lp.cellY + lp.spanY > countY) {
			return false;
		}
		child.setId(childId);
		addView(child, index, lp);
		if (markCells) {
			markCells(lp, true);
		}
		return true;
	}

	@Override
	public void removeView(View view) {
		markCells((LayoutParams) view.getLayoutParams(), false);
		super.removeView(view);
	}

	@Override
	public void removeAllViewsInLayout() {
		super.removeAllViewsInLayout();
		occupied = new boolean[countX][countY];
	}

	private void markCells(LayoutParams lp, boolean value) {
		for (int x = lp.cellX; x < lp.cellX + lp.spanX && x < countX; x++) {
			for (int y = lp.cellY; y < lp.cellY + lp.spanY && y < countY; y++) {
				occupied[x][y] = value;
			}
		}
	}

	/** Finds the first vacant spanX by spanY area, row by row, into cell. */
	final boolean findCellForSpan(int[] cell, int spanX, int spanY) {
		return findVacantCell(cell, spanX, spanY, countX, countY, occupied);
	}

	final int getVacantCellCount() {
		int count = 0;
		for (int x = 0; x < countX; x++) {
			for (int y = 0; y < countY; y++) {
				if (!occupied[x][y]) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Finds the first area of spanX by spanY vacant cells, scanning row by row from the top left,
	 * and puts its top left cell into vacant.
	 */
	public static boolean findVacantCell(int[] vacant, int spanX, int spanY, int xCount, int yCount,
			boolean[][] occupied) {
		for (int y = 0; y + spanY <= yCount; y++) {
			for (int x = 0; x + spanX <= xCount; x++) {
				boolean available = true;
				for (int i = x; available && i < x + spanX; i++) {
					for (int j = y; j < y + spanY; j++) {
						if (occupied[i][j]) {
							available = false;
							break;
						}
					}
				}
				if (available) {
					vacant[0] = x;
					vacant[1] = y;
					return true;
				}
			}
		}
		return false;
	}

	final void markFolderLeaveBehind(View folderIcon) {
		folderLeaveBehind = folderIcon;
		folderIcon.setAlpha(0.4f);
	}

	public final void clearFolderLeaveBehind() {
		if (folderLeaveBehind != null) {
			folderLeaveBehind.setAlpha(1.0f);
			folderLeaveBehind = null;
		}
	}

	/** Public, so that a page preview can be drawn into a bitmap. */
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	/** The cells a child covers. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int cellX;
		public int cellY;
		public int spanX;
		public int spanY;

		public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
			super(MATCH_PARENT, MATCH_PARENT);
			this.cellX = cellX;
			this.cellY = cellY;
			this.spanX = spanX;
			this.spanY = spanY;
		}
	}
}
