/*
 * Lays its children out as full-size pages in one horizontal row and turns touches into scrolling
 * across that row. A drag scrolls the view directly, and a release snaps it to a page through the
 * Scroller, which computeScroll advances frame by frame. Every scroll change feeds
 * onScrollChanged, which hands each page partly on screen to the PageTransformation. currentPage
 * is changed only by setCurrentPage and snapToPage, and both call onPageChanged so subclasses can
 * react.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.model.PageTransformation;

/**
 * Full-size pages side by side that a horizontal swipe moves between; while they move, each page
 * on screen is drawn through the page transformation.
 */
public class PagedView extends ViewGroup {
	/**
	 * Always kept between 0 and the last child index; with no children it becomes 0 after
	 * clamping.
	 */
	int currentPage;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int minFlingVelocity;
	private float downX;
	private float lastMotionX;
	private boolean dragging;
	/**
	 * While this is null, scrolling draws pages unchanged.
	 */
	private PageTransformation transformation;
	/** A swipe past the last page goes to the first, and before the first to the last. */
	boolean looping;

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	final void setTransformation(PageTransformation transformation) {
		this.transformation = transformation;
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	/** Shows page at once, without scrolling to it. */
	final void setCurrentPage(int page) {
		// Clamping sends out-of-range pages to the nearest end: with 4 pages, 7 becomes 3 and -2
		// becomes 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scroller.forceFinished(true);
		// Stopping the Scroller first keeps a running animation from pulling the view back on its
		// next frame.
		scrollTo(currentPage * getWidth(), 0);
		onPageChanged(currentPage);
	}

	/** Scrolls to page. */
	public void snapToPage(int page) {
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		// The Scroller animates from the present scroll position to the page's left edge, taking
		// the duration from the roll speed setting.
		scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0,
				LauncherPrefs.getRollSpeed(getContext()));
		// Invalidating starts the drawing passes in which computeScroll moves the view one step
		// per frame.
		invalidate();
		// onPageChanged fires when the scroll starts, not when it ends.
		onPageChanged(currentPage);
	}

	/** Called when another page becomes the current one. */
	void onPageChanged(int page) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child is forced to the exact size of this view, so each page fills the screen.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i spans i*width to (i+1)*width; with width 1080, page 2 is laid out from 2160
			// to 3240.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-aligning only when no scroll is running keeps a resize from cutting a snap short.
		if (changed && scroller.isFinished()) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation has ended, which stops the chain of
		// invalidations.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int width = getWidth();
		if (transformation == null || width == 0) {
			return;
		}
		// offset is the fractional part of the page index: with width 1080 and scroll 1620,
		// 1620/1080 = 1.5, so offset is 0.5.
		float offset = (float) l / width - (float) Math.floor((float) l / width);
		for (int i = 0; i < getChildCount(); i++) {
			// position is the page's distance from the scroll position in page widths; at scroll
			// 1620, page 1 gets -0.5 and page 2 gets 0.5.
			float position = (float) (i * width - l) / width;
			// Only pages strictly less than one width away are transformed; when scrolling rests
			// exactly on a page, its neighbours at ±1 are left alone.
			if (Math.abs(position) < 1) {
				transformation.transform(getChildAt(i), position, offset);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastMotionX = downX;
			// A touch that lands while a snap is still running is taken over at once, so it can
			// catch the moving pages.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Before the finger has moved more than touch slop, taps and long presses go to the
			// child page.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true hands the rest of the gesture to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = ev.getX();
			lastMotionX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag is held between the first and last page; with no children the limit is 0.
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			// Moving the finger left makes lastMotionX - x positive, so the scroll goes right,
			// toward higher pages.
			int x = getScrollX() + (int) (lastMotionX - ev.getX());
			scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Without a fling, the page nearest the scroll wins; Math.max avoids dividing by zero
			// before layout.
			int page = Math.round((float) getScrollX() / Math.max(getWidth(), 1));
			// A fling needs both speed and distance; a negative velocity (finger moving left) goes
			// one page forward from currentPage.
			if (Math.abs(velocity) > minFlingVelocity && Math.abs(ev.getX() - downX) > touchSlop) {
				page = velocity < 0 ? currentPage + 1 : currentPage - 1;
			}
			if (looping && getChildCount() > 0) {
				// Wrapping turns -1 into the last page and childCount into 0; with 5 pages, -1
				// becomes 4. Without looping, snapToPage clamps instead.
				page = (page + getChildCount()) % getChildCount();
			}
			snapToPage(page);
			// The tracker is released after each gesture, and the next touch obtains a new one.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}
}
