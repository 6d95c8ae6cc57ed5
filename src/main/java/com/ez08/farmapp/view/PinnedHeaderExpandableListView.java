/*
 * An ExpandableListView that draws a header view from a PinnedHeaderAdapter over the top of the
 * list for the group of the first visible row. It registers itself as its own scroll listener. On
 * each scroll it lays out the header again, pushing it up as the next group's row arrives, and has
 * the adapter configure the header for that group; scroll callbacks are passed on to any listener
 * a caller set. onMeasure sizes the header, onLayout places it, and dispatchDraw paints it over
 * the rows. Touches inside the header's vertical range are handled here as clicks or group
 * toggles.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView
		implements AbsListView.OnScrollListener {

	private View headerView;

	private int headerWidth;

	private int headerHeight;

	private PinnedHeaderAdapter headerAdapter;

	/**
	 * Set on ACTION_DOWN inside the header and cleared on ACTION_UP. Toggling needs it, so a
	 * release with no press in the header toggles nothing.
	 */
	private boolean touchStarted = false;

	/**
	 * Read on ACTION_UP in the header when the release is not a click on the pressed child.
	 */
	protected boolean clickToToggle = true;

	/**
	 * The caller's listener. This view stays registered with the superclass and passes each
	 * callback on to it.
	 */
	private OnScrollListener scrollListener;

	/**
	 * The header child under the finger at ACTION_DOWN, compared with the child under ACTION_UP.
	 */
	private View touchTarget;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Checks the direct children from last to first, shifting the point by the header's left and
	 * top. It returns the view itself when no clickable child contains the point.
	 */
	private View findTouchedChild(View view, int x, int y) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int n = viewGroup.getChildCount();
			boolean order = isChildrenDrawingOrderEnabled();
			for (int i = n - 1; i >= 0; i--) {
				View child = viewGroup.getChildAt(order ? getChildDrawingOrder(
						n, i) : i);
				if (isPointInView(child, x - view.getLeft(), y - view.getTop())) {
					return child;
				}
			}
			return view;
		}
		return view;
	}

	private void initView() {
		setFadingEdgeLength(0);
		setOnScrollListener(this);
	}

	/**
	 * Edges count as inside, and views that are not clickable never match.
	 */
	private boolean isPointInView(View view, int x, int y) {
		return view.isClickable() && y >= view.getTop()
				&& y <= view.getBottom() && x >= view.getLeft()
				&& x <= view.getRight();
	}

	protected void updatePinnedHeader() {
		if (headerView != null) {
			int firstVisible = getFirstVisiblePosition();
			int group = getPackedPositionGroup(getExpandableListPosition(firstVisible));
			int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstVisible + 1));

			// The row after the first visible one starts the next group, so the header may need to
			// slide out of its way.
			if (nextGroup == group + 1) {
				View nextView = getChildAt(1);
				// With no second row on screen it returns without moving or configuring the
				// header.
				if (nextView == null) {
					return;
				}
				// Example: with headerHeight 60 and the next row's top at 40, delta is 20 and the
				// header spans -20 to 40, pushed up; a top of 70 keeps it at 0 to 60.
				if (nextView.getTop() <= headerHeight) {
					int delta = headerHeight - nextView.getTop();
					headerView.layout(0, -delta, headerWidth, headerHeight
							- delta);
				} else {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
			} else {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			if (headerAdapter != null) {
				headerAdapter.configurePinnedHeader(headerView, group);
			}
		}
	}

	/**
	 * Sets the group click listener and whether a release on the header, away from a clickable
	 * child, toggles the group.
	 */
	public void setGroupClickListenerWithToggle(
			ExpandableListView.OnGroupClickListener listener,
			boolean toggleOnNormalClick) {
		this.clickToToggle = toggleOnNormalClick;
		super.setOnGroupClickListener(listener);
	}

	public void setPinnedHeaderAdapter(PinnedHeaderAdapter adapter) {
		this.headerAdapter = adapter;
		// A null adapter removes the header and zeroes its size, so drawing, layout and touch
		// handling skip it.
		if (adapter == null) {
			headerView = null;
			headerHeight = 0;
			headerWidth = 0;
		} else {
			headerView = adapter.getPinnedHeaderView();
			int firstVisible = getFirstVisiblePosition();
			int group = getPackedPositionGroup(getExpandableListPosition(firstVisible));
			// Configures the header at once for the top group, then requests layout to measure it
			// and invalidation to draw it.
			adapter.configurePinnedHeader(headerView, group);
			requestLayout();
			postInvalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null) {
			// Drawn after the rows so that it covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchEvent = true;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int pos = pointToPosition(x, y);
		// Every event whose y falls within the header is consumed here and never reaches the list,
		// so rows under the header get no touches.
		if (headerView != null && y >= headerView.getTop()
				&& y <= headerView.getBottom()) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				touchTarget = findTouchedChild(headerView, x, y);
				touchStarted = true;
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				View touchView = findTouchedChild(headerView, x, y);
				// A click needs press and release on the same clickable child, after which the
				// header's area is redrawn.
				if (touchView == touchTarget && touchTarget.isClickable()) {
					touchTarget.performClick();
					invalidate(new Rect(0, 0, headerWidth, headerHeight));
				} else if (clickToToggle) {
					// Otherwise the group of the row under the point toggles; -1 means no row is
					// there.
					int group = getPackedPositionGroup(getExpandableListPosition(pos));
					if (group != -1 && touchStarted) {
						if (isGroupExpanded(group)) {
							collapseGroup(group);
						} else {
							expandGroup(group);
						}
					}
				}
				touchStarted = false;
			}
		} else {
			dispatchEvent = super.dispatchTouchEvent(ev);
		}

		return dispatchEvent;

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null) {
			// Keeps the top that updatePinnedHeader may have shifted and applies the measured size
			// again at x 0.
			int w = headerWidth;
			int h = headerHeight;
			int l = 0;
			int t = headerView.getTop();
			int r = l + w;
			int b = t + h;
			headerView.layout(l, t, r, b);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// Measured with the list's own specs; the size is cached for layout and touch
			// handling.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// An empty list skips the header update but still passes the callback on.
		if (totalItemCount > 0) {
			updatePinnedHeader();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Passing this view clears the delegate. Either way the superclass keeps this view as its
		// listener, so header updates go on.
		if (l != this) {
			scrollListener = l;
		} else {
			scrollListener = null;
		}
		super.setOnScrollListener(this);
	}
}
