/*
 * A grid whose items can be reordered by dragging. The drag state fields are package-visible and
 * showDragView is static, so helpers in this package, such as the ItemLongPressListener installed
 * on every touch down, can start a drag by setting them and showing a floating bitmap of a cell.
 * onTouchEvent then moves that overlay window with the finger. It slides the cells between the
 * origin and the target slot one step at a time with 200 ms translate animations, passing
 * end-of-animation work to AnimationEndListener and the PageEditAdapter. Lifting or cancelling
 * removes the overlay and re-enables the adapter's add entry.
 */
package com.welrovan.GTlauncher2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrovan.GTlauncher2.adapter.PageEditAdapter;

public class ScreenGridView extends GridView{
	/**
	 * When true, onMeasure ignores the height limit it is given.
	 */
	boolean measureFullHeight = false;
	int firstRowIndex; 
	int lastRowIndex; 

	/**
	 * A value of -1 in either row top makes the edge-slot test measure from touchStartY instead.
	 */
	int firstRowTop; 

	int secondRowTop; 
	/**
	 * A value of -1 turns off the edge rule for that side.
	 */
	int leftEdgeSlot = -1;
	int rightEdgeSlot = -1;

	/**
	 * The row of an index is index / columnCount, which decides whether a shifted cell stays in
	 * its row or wraps.
	 */
	int columnCount = 3; 

	int itemCount; 

	int rowHeight; 
	
	/**
	 * Non-null only while a drag overlay is on screen; onTouchEvent drags only then.
	 */
	ImageView dragView = null; 

	ViewGroup dragParent = null;

	WindowManager windowManager = null;

	WindowManager.LayoutParams dragLayoutParams = null;
	
	boolean dragEnabled = true;
	/**拖动操作偏移量*/
	private int dragOffsetX;
	/**鼠标按下时的X坐标值*/
	int touchStartX;
	/**鼠标按下时的Y坐标值*/
	int touchStartY;
	/**是否已经开始拖动的标记*/
	private boolean dragStarted = false;

	/**
	 * The slot the dragged item started from, the slot reached by shifting so far, and the slot
	 * under the finger.
	 */
	int originPosition; 
	int currentPosition; 
	int targetPosition; 

	/**动画处理时升序（降序）移动图标的目标索引值*/
	private int shiftIndex; 

	/**动画是否在执行中*/
	boolean animating = false;
	
	/**是否需要重新排序的标记*/
	boolean reorderPending = false;

	/**最后一次移动图标动画对象的信息*/
	String lastAnimationInfo;

	public ScreenGridView(Context context) {
		super(context);
	}
	
	public ScreenGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (measureFullHeight) {
			// Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, so AT_MOST with it
			// lets the grid take as many rows as it has. The result is written back into the
			// layout params, which therefore must already exist.
			super.onMeasure(widthMeasureSpec, 
					MeasureSpec.makeMeasureSpec( 
							Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			getLayoutParams().height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public final void setMeasureFullHeight() {
		measureFullHeight = true;
	}

	/**
	 * 获取视图的位图镜像
	 */
	static Bitmap getViewBitmap(View view) {
		// Clears focus and pressed state, forces caching on with a transparent cache background,
		// and rebuilds the cache if a non-zero background colour had been set.
		view.clearFocus();
		view.setPressed(false);
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		Bitmap bitmap;
		if (cacheBitmap == null) {
			Log.e("PreviewGrid", "failed getViewBitmap(" + view + ")", new RuntimeException());
			bitmap = null;
		} else {
			// The bitmap is copied before the cache is destroyed, and the view's cache settings
			// are put back; on failure an error is logged and null is returned.
			bitmap = Bitmap.createBitmap(cacheBitmap);
			view.destroyDrawingCache();
			view.setWillNotCacheDrawing(willNotCache);
			view.setDrawingCacheBackgroundColor(color);
		}
		return bitmap;
	}

	/**
	 * 拦截触屏时间处理方法
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		boolean ret = false;
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				// A fresh long-press listener holding this down event is installed on each touch
				// down, so it sees where the current press began.
				setOnItemLongClickListener(new ItemLongPressListener(this, ev));
				ret = super.onInterceptTouchEvent(ev);
			    break;
			default :
				ret = super.onInterceptTouchEvent(ev);
				break;
		}
		return ret;
        
    }
	/**
	   * 触屏事件处理方法，在滑动图标时执行图标移动处理。
	   */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without drag permission, an overlay or a current slot (-1), events go straight to
		// GridView.
		if(!dragEnabled || null == dragView || -1 == this.currentPosition){
			return super.onTouchEvent(event);
		}
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				/**拖动的开始，获取相对原始位置偏移量*/
				if(!dragStarted){
					// The first move records the finger's offset so the overlay starts at
					// dragParent's left edge instead of jumping by the distance already moved.
					dragOffsetX = x - this. touchStartX;
					/**设置标记表示拖动已经开始*/
					dragStarted = true;
				}
				/**拖动图标有效则将其位置随着鼠标位置的变化而变化*/
				if(null != dragView){
					dragLayoutParams.alpha = 0.8f;
					// After that the overlay follows horizontal motion from that point and is
					// centred vertically on the finger by half of dragParent's height.
					dragLayoutParams.x = x - this. touchStartX - dragOffsetX + dragParent.getLeft();
					dragLayoutParams.y = y - ((dragParent.getBottom() - dragParent
							.getTop()) / 2);
					this.windowManager.updateViewLayout(dragView, dragLayoutParams);
				}
				/**在没有动画执行时处理下一动画*/
				if (!animating) {
					/**根据鼠标位置计算目标位置*/
					int position = pointToPosition(x, y);
					/**计算第一行与鼠标位置的差值*/
					int offsetRow1 = (firstRowTop == -1) ? y - touchStartY
							: y - firstRowTop - rowHeight;
					/**计算第二行与鼠标位置的差值*/
					int offsetRow2 = (secondRowTop == -1) ? y - touchStartY
								: y - secondRowTop - rowHeight;
					// Off the grid or still on its own slot, the target moves to the last item
					// only when the current slot is an edge slot and the finger is at least one
					// row height below that row's bottom; otherwise the target keeps its previous
					// value.
					if (position == INVALID_POSITION || position == currentPosition) {
						/**如果当前位置在左边缘位置，并且第一行与鼠标位置的差值不小于一行的高度时，则目标位置为最后一个图标的位置*/
						if (leftEdgeSlot != -1 && currentPosition == leftEdgeSlot
							&& offsetRow1 >= rowHeight) {
								targetPosition = itemCount - 1;
						/**如果当前位置在右边缘位置，并且第二行与鼠标位置的差值不小于一行的高度时，则目标位置为最后一个图标的位置*/
						} else if (rightEdgeSlot != -1 && currentPosition == rightEdgeSlot
								&& offsetRow2 >= rowHeight) {
							targetPosition = itemCount - 1;
						}
					/**以上两个条件不成立时，将鼠标位置对应图标作为目标位置*/
					} else {
						targetPosition = position;
					}
					/**当前图标不等于原始位置时*/
					if(currentPosition != originPosition){
						/**当前图标设置为原始位置*/
						currentPosition = originPosition; 
					}
					/**计算移动步数*/
					int steps = targetPosition - currentPosition;
					/**当前位置不是原始位置且已到达目标位置时不移动*/
					if(currentPosition != originPosition && currentPosition == targetPosition){
						steps = 0; 
					}
					// Each step slides the next cell toward the origin by one slot, in multiples
					// of its own size. With 3 columns, moving from slot 2 to slot 4 shifts cell 3
					// by (+2, -1) to the end of the row above, then cell 4 by (-1, 0).
					if (steps != 0) {
						/**计算步数的绝对值*/
						int absSteps = Math.abs(steps);
						/**按照步数处理每一格动画*/
						for (int i = 0; i < absSteps; i++) {
							/**目标位置大于当前位置时*/
							if (steps > 0) {
								/**移动目标设置为位置信息+1*/
								shiftIndex = currentPosition + 1;
								/**列移动长度*/
								float xOffset = ((currentPosition / columnCount) == (shiftIndex / columnCount)) ? -1
										: columnCount - 1;
								/**行移动长度*/
								float yOffset = ((currentPosition / columnCount) == (shiftIndex / columnCount)) ? 0
										: -1; 
								/**获取行移动方向位置处的图标*/
								ViewGroup shiftView = (ViewGroup) getChildAt(shiftIndex);
								/**生成移动动画效果*/
	                            TranslateAnimation animation = new TranslateAnimation(
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, xOffset,
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, yOffset);
								/**动画结束后图标保持在移动后的位置*/
								animation.setFillAfter(true);
								/**动画持续时间为200ms*/
								animation.setDuration(200);
								/**执行动画*/
	                            shiftView.startAnimation(animation);
								/**当前位置为移动后的位置*/
								currentPosition = shiftIndex; 
								/**当前图标的位置达到目标位置时*/
								if (currentPosition == targetPosition) {
									/**当前图标的位置达到目标位置时保存动画对象信息*/
	                                lastAnimationInfo = animation.toString();
								}
								/**目标位置为最后一项时退出循环*/
								if (targetPosition == (getChildCount() - 1)){
	                                /**停止移动动画处理*/
	                                break;
	                            }
	                            // The end listener gets this grid and its PageEditAdapter;
	                            // getAdapter must return a PageEditAdapter or the cast fails.
	                            PageEditAdapter adapter = (PageEditAdapter) getAdapter();
	                            animation.setAnimationListener(new AnimationEndListener(this, adapter));                                
							/**目标位置小于当前位置时，处理步骤与目标位置大于当前位置时基本相同*/
							} else {
								// Moving backward mirrors this: a cell in the same row shifts
								// right by one, and a cell at the end of a row wraps to the start
								// of the row below.
								shiftIndex = currentPosition - 1;
								float xOffset = ((currentPosition / columnCount) == (shiftIndex / columnCount)) ? 1
										: -(columnCount - 1);
								float yOffset = ((currentPosition / columnCount) == (shiftIndex / columnCount)) ? 0
										: 1;
								ViewGroup shiftView = (ViewGroup) getChildAt(shiftIndex);
	                            TranslateAnimation animation = new TranslateAnimation(
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, xOffset,
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, yOffset);
								// fillAfter only keeps the shifted drawing after the 200 ms
								// animation; the views themselves stay in their slots.
								animation.setFillAfter(true);
								animation.setDuration(200);
	                            shiftView.startAnimation(animation);
								currentPosition = shiftIndex;
								if (currentPosition == targetPosition) {
	                                lastAnimationInfo = animation.toString();
	                            }                                    
								if (targetPosition == (getChildCount() - 1)){
	                                break;
	                            }
	                            PageEditAdapter adapter = (PageEditAdapter) getAdapter();
	                            animation.setAnimationListener(new AnimationEndListener(this,adapter));
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Ends the drag, lifted or cancelled: removes the image, re-enables add and shows the
				// last child, then refreshes the adapter.
				this.removeDragView();
                // Reached only if an overlay existed when the event arrived. The add entry is
                // re-enabled, the last child is shown again and the adapter is told to rebuild its
                // views.
                PageEditAdapter adapter = (PageEditAdapter) this.getAdapter();
                adapter.setAddEnabled(true);
				View clickAddBtn = this.getChildAt(this.getChildCount() - 1);
				clickAddBtn.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		// Every event still reaches GridView, so its own click and scroll handling keeps running
		// during a drag.
		return super.onTouchEvent(event);
	}

	/**
	 * 在窗口中显示拖动图标的镜像
	 */
	static void showDragView(ScreenGridView view, Bitmap bitmap) {
		// Any earlier overlay is removed first, so at most one drag image is attached to the
		// window manager; dragParent must be set before this call.
		view.removeDragView();
		view.dragLayoutParams = new WindowManager.LayoutParams();
		view.dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// The image starts 8 pixels right of dragParent's left edge and 8 below its bottom at half
		// opacity; the first move raises it to 0.8.
		view.dragLayoutParams.x = view.dragParent.getLeft() + 8;
		view.dragLayoutParams.y = view.dragParent.getBottom() + 8;
		view.dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		view.dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		view.dragLayoutParams.alpha = 0.5f;
		ImageView imageView = new ImageView(view.getContext());
		imageView.setImageBitmap(bitmap);
		view.windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
		// The window manager is kept so removeDragView can detach the same view.
		view.windowManager.addView(imageView, view.dragLayoutParams);
		view.dragView = imageView;
	}
	
	/**
     * 移除应用拖动时显示在窗口中的镜像
     */
    final void removeDragView() {
        // Clearing the field makes repeated calls do nothing.
        if (null != dragView) {
            this.windowManager.removeView(dragView);
            dragView = null;
        }
    }

	/**
	 * 禁用添加按钮
	 */
	static void disableAdd(ScreenGridView view) {
		((PageEditAdapter) view.getAdapter()).setAddEnabled(false);
	}
	
}
