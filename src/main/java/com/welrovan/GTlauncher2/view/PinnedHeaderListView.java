/*
 * Keeps a section header pinned at the top of a list while it scrolls. The list registers itself
 * as its own scroll listener. On each scroll it asks its PinnedHeaderAdapter which section the
 * first visible row is in, then builds or reuses that section's header view and measures it.
 * dispatchDraw paints the header over the rows, shifted up by headerOffset as the next section's
 * header row arrives. An outside scroll listener receives every scroll event, and a
 * PageChangeListener receives the current section index.
 */
package com.welrovan.GTlauncher2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrovan.GTlauncher2.listeners.PageChangeListener;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener{
    private View headerView;
    private int headerPosition = 0;
    private int headerSection = 0;
    private float headerOffset;
    private PinnedHeaderAdapter pinnedAdapter;
    private boolean headerEnabled = true;
    private OnScrollListener scrollListener;
    private PageChangeListener headerCallback;

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers through super because the overridden setOnScrollListener only stores a
        // listener to forward to.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }
    
    @Override
    public void setAdapter (ListAdapter adapter){
        // The adapter must be a PinnedHeaderAdapter; any other ListAdapter fails this cast with a
        // ClassCastException.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
        super.setAdapter(adapter);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	if (scrollListener != null) {
    	     scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    	}
        // Pinning runs only with a non-empty adapter, pinning enabled and the first visible row
        // past the ListView header views; the row index is then made relative to the adapter.
        if (pinnedAdapter != null && pinnedAdapter.getCount() != 0 && headerEnabled && firstVisibleItem >= getHeaderViewsCount()) {
            firstVisibleItem = firstVisibleItem - getHeaderViewsCount();
            int section = pinnedAdapter.getGroupForPosition(firstVisibleItem);
            int currentHeaderPosition = pinnedAdapter.getGroupTypeCount();
            
            // The existing header view is offered for reuse only while the stored
            // getGroupTypeCount value still matches; it is remeasured when the section changed or
            // no view could be reused.
            View header = headerPosition == currentHeaderPosition ? headerView : null;
            boolean changed = !(section == headerSection && header != null);
            header = pinnedAdapter.getGroupView(section, header, this);
            if (changed) {
                measureHeaderView(header);
                headerSection = section;
            }
            headerView = header;
            measureHeaderView(headerView);
            
            headerPosition = currentHeaderPosition;
            headerOffset = 0.0f;
            
            // For each visible section-start row whose top lies between 1 and the header height,
            // the header is pushed up by the overlap. With header and row both 40 high and the row
            // top at 30, the offset is 30 - 40 = -10. A row at or above the top is hidden because
            // the pinned header stands in for it.
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                if (pinnedAdapter.isGroupPosition(i)) {
                    View itemView = getChildAt(i - firstVisibleItem);
                    float itemTop = itemView.getTop();
                    float headerHeight = headerView.getMeasuredHeight();
                    itemView.setVisibility(View.VISIBLE);
                    if (headerHeight >= itemTop && itemTop > 0) {
                    	headerOffset = itemTop - itemView.getHeight();
                    } else if (itemTop <= 0) {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            /**
             * 通知当前所在分组的索引值
             */
            if(this.headerCallback != null){
                this.headerCallback.onPageChanged(section);
            }
            invalidate();
        } else {
            // Without pinning, every visible row is made visible again so a row hidden during an
            // earlier scroll does not stay hidden.
            headerView = null;
            headerOffset = 0f;
            /**
             * 防止Item更新后，visibility属性仍处于滑动状态
             */
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View itemView = getChildAt(i - firstVisibleItem);
                if (itemView != null) {
                	itemView.setVisibility(View.VISIBLE);
                }
            }
        }
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	// Scroll state changes are only forwarded; pinning reacts to onScroll alone.
    	if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
       }
    }

    private void measureHeaderView(View view) {
        // Measures only when the view asks for layout. The width is exactly the list width, the
        // height is the layout param height when positive and otherwise unconstrained, and the
        // view is laid out at the top-left.
        if (view.isLayoutRequested()) {

            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            int heightSpec;
            if (lp != null && lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            
            view.measure(widthSpec, heightSpec);
            int headerHeight = view.getMeasuredHeight();
            view.layout(0, 0, getWidth(), headerHeight);
        }
        
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it covers them; after the offset translation, the clip
        // limits it to its own measured height.
        if (pinnedAdapter != null && headerEnabled && headerView != null) {
            int saveCount = canvas.save();
            canvas.translate(0.0f, headerOffset);
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
    
    @Override
    public void setOnScrollListener(OnScrollListener l) {
		// Stores the listener for forwarding instead of replacing the list's own registration, so
		// pinning keeps working.
		this.scrollListener = l;
	}

    public final void setHeaderCallback(PageChangeListener headerCallback) {
        this.headerCallback = headerCallback;
    }
    
    /**
     * 设置列表项点击监听器
     * @param listener
     */
    public final void setItemClickListener(ItemClickHandler listener){
        // The handler serves as both click and scroll listener; the scroll part goes through the
        // overridden setter and so receives forwarded events.
        super.setOnItemClickListener(listener);
        setOnScrollListener(listener);
    }
}
