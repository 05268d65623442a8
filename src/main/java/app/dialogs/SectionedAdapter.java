/*
 * Flattens groups of children into the single position index that a list adapter uses. Subclasses
 * supply the group and child counts, the children, their views, types and selectability. The
 * flat-position methods turn a position into a group index and a child index by walking the groups
 * in order and summing child counts, then pass those indexes to the subclass callbacks. Group
 * count, each child count, the total and every mapped position are cached, so notifyDataSetChanged
 * or notifyDataSetInvalidated must be called after the data changes. Groups have no rows of their
 * own, so every position maps to a child.
 */
package app.dialogs;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class SectionedAdapter extends NullSafeAdapter {
    /**
     * Group index to child count, filled lazily by getCachedChildCount.
     */
    private SparseArray childCountCache;
    private SparseArray groupIndexCache;
    private SparseArray childIndexCache;
    /**
     * For both counts, -1 means not yet computed, and any value of 0 or more is returned as it is.
     */
    private int itemCountCache;
    private int groupCountCache;

    public SectionedAdapter() {
        resetCaches();
    }

    private void resetCaches() {
        groupIndexCache = new SparseArray();
        childIndexCache = new SparseArray();
        childCountCache = new SparseArray();
        // Resetting to -1 makes the next read ask the subclass again.
        itemCountCache = -1;
        groupCountCache = -1;
    }

    private int getCachedGroupCount() {
        if (groupCountCache >= 0) {
            return groupCountCache;
        } else {
            groupCountCache = getGroupCount();
            return groupCountCache;
        }
    }

    private int getCachedChildCount(int groupPosition) {
        // A group with zero children is cached as 0, which is not null, so the subclass is not
        // asked for it again.
        Integer childCount = (Integer) childCountCache.get(groupPosition);
        if (childCount != null) {
            return childCount.intValue();
        } else {
            int children = getChildCount(groupPosition);
            childCountCache.put(groupPosition, children);
            return children;
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public boolean areAllItemsEnabled() {
        return false;
    }

    public abstract boolean isChildSelectable(int groupPosition, int childPosition);

    public abstract int getChildType(int groupPosition, int childPosition);

    /**
     * With groups of 3 and 2 children, position 4 falls in group 1, which starts at 3, so this
     * returns 1 and getGroupPosition also returns 1.
     */
    public int getChildPosition(int position) {
        Integer cachedPosition = (Integer) childIndexCache.get(position);
        if (cachedPosition != null) {
            return cachedPosition;
        } else {
            // groupStart is the flat position where group i starts. A position outside every
            // group returns -1 and is not cached.
            int groupStart = 0;

            for (int i = 0; i < getCachedGroupCount(); ++i) {
                // A group with no children gives groupEnd equal to groupStart, so it matches no
                // position.
                int groupEnd = groupStart + getCachedChildCount(i);
                if (position >= groupStart && position < groupEnd) {
                    int result = position - groupStart;
                    childIndexCache.put(position, result);
                    return result;
                }

                groupStart = groupEnd;
            }

            return -1;
        }
    }

    /**
     * The total is the sum over all groups; for example counts 3, 0 and 2 give 5, which is kept
     * until the caches are reset.
     */
    public final int getCount() {
        if (itemCountCache >= 0) {
            return itemCountCache;
        } else {
            itemCountCache = 0;

            for (int i = 0; i < getCachedGroupCount(); ++i) {
                itemCountCache += getCachedChildCount(i);
            }

            return itemCountCache;
        }
    }

    public Object getItem(int position) {
        // A position outside every group passes -1 as both indexes.
        return getChild(this.getGroupPosition(position), this.getChildPosition(position));
    }

    public final long getItemId(int position) {
        // The id is the flat position, so an item's id changes when items before it are added or
        // removed.
        return (long) position;
    }

    public final int getItemViewType(int position) {
        return this.getChildType(this.getGroupPosition(position), this.getChildPosition(position));
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.getChildView(this.getGroupPosition(position), this.getChildPosition(position), convertView, parent);
    }

    public boolean isEnabled(int position) {
        return this.isChildSelectable(this.getGroupPosition(position), this.getChildPosition(position));
    }

    public final int getGroupPosition(int position) {
        Integer cachedGroupIndex = (Integer) groupIndexCache.get(position);
        if (cachedGroupIndex != null) {
            return cachedGroupIndex;
        } else {
            int groupStart = 0;

            for (int i = 0; i < getCachedGroupCount(); ++i) {
                int groupEnd = groupStart + getCachedChildCount(i);
                if (position >= groupStart && position < groupEnd) {
                    groupIndexCache.put(position, i);
                    return i;
                }

                groupStart = groupEnd;
            }

            // Misses are not cached, so each out-of-range lookup walks all groups again.
            return -1;
        }
    }

    public void notifyDataSetChanged() {
        // The caches are cleared before observers are notified, so their calls to getCount and the
        // position methods see the new data.
        resetCaches();
        super.notifyDataSetChanged();
    }

    public void notifyDataSetInvalidated() {
        resetCaches();
        super.notifyDataSetInvalidated();
    }
}
