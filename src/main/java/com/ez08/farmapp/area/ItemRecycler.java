package com.ez08.farmapp.area;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Class for recycling views.
 */
public class ItemRecycler {
	// Cached items views
	private List cachedViews;

	// Spare views
	private List spareViews;

	/**
	 * The owner wheel: its adapter count and cyclic flag decide which list a recycled view joins.
	 */
	private WheelView wheelView;

	public ItemRecycler(WheelView v) {
		wheelView = v;
	}

	/**
	 * Removes and returns the first view of the list, or null if there is none
	 */
	private View takeFirst(List views) {
		View res;
		if (views != null && views.size() > 0) {
			res = (View) views.get(0);
			views.remove(0);
		} else {
			res = null;
		}
		return res;
	}

	/**
	 * Add view to the list, creating the list if needed
	 */
	private List addToList(View view, List views) {
		if (views == null) {
			views = new LinkedList();
		}
		views.add(view);
		return views;
	}

	/**
	 * Recycles view: items inside the adapter range (or any item of a cyclic
	 * wheel) go to the cached views, the others to the spare views
	 * 
	 * @param view
	 *            recycling view
	 */
	private void recycle(View view, int index) {
		// For a cyclic wheel the adapter must be non-empty: negative indexes are wrapped by adding
		// count.
		int count = wheelView.getViewAdapter().getItemsCount();
		if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
			// Give view to spare views
			spareViews = addToList(view, spareViews);
		} else {
			while (index < 0) {
				index += count;
			}
			int mod = index % count;
			cachedViews = addToList(view, cachedViews);
		}
	}

	/**
	 * Removes and recycles the children that the filter reports as invisible
	 * 
	 * @param parent
	 * @param firstIndex
	 * @param filter
	 * @return index of the first remaining item
	 */
	public int recycleInvisible(LinearLayout parent, int firstIndex,
			ItemFilter filter) {

		// firstIndex is the adapter index of the current child and advances for every child,
		// removed or kept. Only removals at the head move the returned index: children at 5, 6 and
		// 7 with 5 and 6 invisible return 7.
		int topItemIndex = firstIndex;

		int i = 0;
		while (i < parent.getChildCount()) {

			boolean invalid = !filter.isVisible(firstIndex);

			if (invalid) {
				recycle(parent.getChildAt(i), firstIndex);
				parent.removeViewAt(i);
				if (i == 0) { // first item
					topItemIndex++;
				}
			} else {
				i++;
			}
			firstIndex++;
		}
		return topItemIndex;
	}

	/**
	 * Gets cached view
	 * 
	 * @return cached view
	 */
	public View getCachedView() {
		return takeFirst(cachedViews);
	}

	/**
	 * Spare views are those that fell outside a non-cyclic wheel's range. Returns null when there
	 * are none.
	 */
	public View getSpareView() {
		return takeFirst(spareViews);
	}

	/**
	 * Clears list of cached and spare views
	 */
	public void clearAll() {
		if (cachedViews != null) {
			cachedViews.clear();
		}
		if (spareViews != null) {
			spareViews.clear();
		}
	}
}
