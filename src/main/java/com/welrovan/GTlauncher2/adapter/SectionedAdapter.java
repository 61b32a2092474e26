/*
 * Lays a subclass's groups out as one flat list in which each group takes its size plus one
 * positions: a header row followed by its children. Subclasses supply group counts, sizes and
 * views. getView decides from a position whether to build a header or a child, and which group and
 * child index that position maps to. The group count, group sizes and position lookups are cached
 * in sparse arrays that both notify methods clear, so subclasses must call one of those methods
 * whenever their data changes.
 */
package com.welrovan.GTlauncher2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrovan.GTlauncher2.view.PinnedHeaderAdapter;

/**
 * Flattens groups and their children into one list; each group is preceded by a header row.
 */
public abstract class SectionedAdapter extends BaseAdapter implements PinnedHeaderAdapter {
    /**
     * Nothing in this class assigns these, so headers report view type 1 and children type 0,
     * which matches the two view types declared below.
     */
    private static int groupTypeCount = 0;
    private static int childTypeCount = 0;
    private int cachedGroupCount;
    private int cachedTotal;
    private SparseArray childCountCache;
    private SparseArray childPositionCache;
    private SparseArray groupIndexCache;

    public abstract int getGroupCount();

    public abstract int getGroupSize(int group);

    public abstract android.view.View getChildView(int group, int child, View view, ViewGroup viewGroup);

    @Override
    public abstract View getGroupView(int group, View view, ViewGroup viewGroup);

    public SectionedAdapter() {
        groupIndexCache = new SparseArray();
        childPositionCache = new SparseArray();
        childCountCache = new SparseArray();
        // A value of -1 marks the total and the group count as not yet computed.
        cachedTotal = -1;
        cachedGroupCount = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        groupIndexCache.clear();
        childPositionCache.clear();
        childCountCache.clear();
        cachedTotal = -1;
        cachedGroupCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        groupIndexCache.clear();
        childPositionCache.clear();
        childCountCache.clear();
        cachedTotal = -1;
        cachedGroupCount = -1;
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if (cachedTotal < 0) {
            int total = 0;
            for (int group = 0; group < getCachedGroupCount(); group++) {
                // Each group adds one header row to its children; for example, sizes 2, 0 and 3
                // give 3 + 1 + 4 = 8 rows.
                total += getCachedGroupSize(group) + 1;
            }
            cachedTotal = total;
        }
        return cachedTotal;
    }

    @Override
    public final Object getItem(int position) {
        // Rows have no backing object: the lookups only fill the position caches, and the result
        // is always null.
        getGroupForPosition(position);
        getChildPosition(position);
        return null;
    }

    @Override
    public final long getItemId(int position) {
        getGroupForPosition(position);
        getChildPosition(position);
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (isGroupPosition(position)) {
            return getGroupView(getGroupForPosition(position), view, viewGroup);
        }
        return getChildView(getGroupForPosition(position), getChildPosition(position), view, viewGroup);
    }

    @Override
    public final int getItemViewType(int position) {
        if (isGroupPosition(position)) {
            getGroupForPosition(position);
            return groupTypeCount + 1;
        }
        getGroupForPosition(position);
        getChildPosition(position);
        return childTypeCount;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getGroupForPosition(int position) {
        Integer num = (Integer) groupIndexCache.get(position);
        if (num == null) {
            int start = 0;
            for (int group = 0; group < getCachedGroupCount(); group++) {
                // end is one past the group's last row. With sizes 2, 0 and 3, group 0 spans rows
                // 0 to 2, group 1 is only its header at row 3, and group 2 spans rows 4 to 7.
                int end = getCachedGroupSize(group) + start + 1;
                if (position >= start) {
                    if (position < end) {
                        groupIndexCache.put(position, group);
                        return group;
                    }
                }
                start = end;
            }
            // A position beyond the last row falls back to group 0 and is not cached.
            return 0;
        }
        return num.intValue();
    }

    public int getChildPosition(int position) {
        Integer num = (Integer) childPositionCache.get(position);
        if (num == null) {
            int start = 0;
            for (int group = 0; group < getCachedGroupCount(); group++) {
                int end = getCachedGroupSize(group) + start + 1;
                if (position >= start) {
                    if (position < end) {
                        // Subtracting one skips the header, so a header row yields -1. With sizes
                        // 2, 0 and 3, position 6 gives 6 - 4 - 1 = 1.
                        num = Integer.valueOf((position - start) - 1);
                        childPositionCache.put(position, num.intValue());
                        return num.intValue();
                    }
                }
                start = end;
            }
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final boolean isGroupPosition(int position) {
        int headerPosition = 0;
        // Walks the header positions in order and stops early once they pass the position; the
        // result is not cached.
        for (int group = 0; group < getCachedGroupCount(); group++) {
            if (position == headerPosition) {
                return true;
            }
            if (position < headerPosition) {
                return false;
            }
            headerPosition += getCachedGroupSize(group) + 1;
        }
        return false;
    }

    @Override
    public final int getGroupTypeCount() {
        return groupTypeCount;
    }

    private int getCachedGroupSize(int group) {
        Integer num = (Integer) childCountCache.get(group);
        if (num != null) {
            return num.intValue();
        }
        num = Integer.valueOf(getGroupSize(group));
        childCountCache.put(group, num.intValue());
        return num.intValue();
    }

    private int getCachedGroupCount() {
        if (cachedGroupCount >= 0) {
            return cachedGroupCount;
        }
        cachedGroupCount = getGroupCount();
        return cachedGroupCount;
    }
}
