package com.ez08.farmapp.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the current item sits between two lines in the middle, dragging or
 * flinging moves through the items, and when a scroll settles the nearest item snaps into the
 * middle. Listeners hear of every change of the current item, also while scrolling.
 */
public class WheelView extends View implements ScrollListener {
    private ArrayWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    /** How far the items are drawn below the place of the current item, in pixels. */
    private int scrollingOffset;

    /** The laid-out item views, from index firstItem on, drawn onto the wheel's canvas. */
    private LinearLayout itemsLayout;
    private int firstItem;
    private ItemRecycler recycler = new ItemRecycler(this);
    private ScrollController scroller;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScrollController(context, this);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        viewAdapter = adapter;
        itemsLayout.removeAllViews();
        recycler.clearAll();
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    boolean isCyclic() {
        return false;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        scrollingOffset = 0;
        changeItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Keeps the views of the visible items, plus one more at each end, in itemsLayout and lays
     * them out at the given width.
     */
    private void buildItems(int width) {
        if (viewAdapter == null) {
            return;
        }
        int first = currentItem - visibleItems / 2 - 1;
        int last = currentItem + visibleItems / 2 + 1;
        firstItem = recycler.recycleInvisible(itemsLayout, firstItem, new ItemFilter(first, last));
        if (itemsLayout.getChildCount() == 0) {
            firstItem = first;
        }
        while (firstItem > first) {
            addItem(--firstItem, 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= last; i++) {
            addItem(i, itemsLayout.getChildCount());
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
    }

    private void addItem(int index, int position) {
        boolean inRange = index >= 0 && index < viewAdapter.getItemsCount();
        View convertView = inRange ? recycler.getCachedView() : recycler.getSpareView();
        itemsLayout.addView(viewAdapter.getItem(index, convertView, itemsLayout), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems(MeasureSpec.getSize(widthMeasureSpec));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        buildItems(getWidth());
        int top = (getHeight() - itemHeight) / 2;
        canvas.save();
        canvas.translate(0, top - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return scroller.handleTouch(event);
    }

    /**
     * Moves the items by distance pixels (down is positive). Each whole item passed makes the
     * item before or after the current one current; past the first or last item the wheel stops
     * one item height out, and settling brings it back.
     */
    @Override
    public void onScroll(int distance) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += distance;
        int count = viewAdapter.getItemsCount();
        int shift = Math.round((float) scrollingOffset / itemHeight);
        int index = Math.max(0, Math.min(count - 1, currentItem - shift));
        scrollingOffset -= (currentItem - index) * itemHeight;
        changeItem(index);
        if (Math.abs(scrollingOffset) > itemHeight) {
            scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
            scroller.stopScroll();
        }
        invalidate();
    }

    @Override
    public void onScrollStart() {
    }

    /** Snaps the nearest item into the middle. */
    @Override
    public void onScrollFinish() {
        if (Math.abs(scrollingOffset) > 1) {
            scroller.startScroll(scrollingOffset, 0);
        }
    }

    @Override
    public void onScrollEnd() {
        scrollingOffset = 0;
        invalidate();
    }
}
