/*
 * Wraps the caller's adapter so every row view sits inside a SwipeRow, which holds a menu that the
 * SwipeMenuCreator builds once for that row. A single touched row, touchRow, is tracked across
 * touch events and is shared by the gesture code, updateSwipeState and the row click handler. Once
 * the finger passes the touch slop, onTouchEvent decides whether the gesture is a horizontal
 * swipe. Only then does it cancel the list's own press and move the row by the horizontal
 * distance. setMenuCreator has to be called before the adapter creates rows, because each SwipeRow
 * builds its menu in its constructor.
 */
package com.ez08.farmapp.view.swiplist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A pull-to-refresh list whose rows slide left under a horizontal swipe to show a menu of buttons
 * built by the SwipeMenuCreator. A swipe past half the menu's width leaves it open; a touch on
 * another row closes it. A click on a button closes the menu and reports the row and button.
 */
public class SwipeMenuListView extends PullToRefreshBase<SwipeMenuListView> {

    /** SwipeItemClickListener under the name MessageActivity implements. */
    public interface OnMenuItemClickListener extends SwipeItemClickListener {
    }

    private SwipeMenuCreator menuCreator;
    private SwipeItemClickListener menuItemClickListener;
    private boolean swipeEnabled = true;
    /**
     * Distance in pixels a finger must move before the gesture is classed as a swipe or left to
     * the list; it is read once from the device configuration.
     */
    private final int touchSlop;

    /**
     * Where the current gesture went down; every move is measured from here, not from the previous
     * event.
     */
    private float downX;
    private float downY;
    /**
     * Offset of touchRow at ACTION_DOWN, so dragging an already open menu continues from where it
     * is rather than from zero.
     */
    private float startOffset;
    /**
     * decided turns true on the first move past the slop, and swiping then holds that choice for
     * the rest of the gesture.
     */
    private boolean decided;
    private boolean swiping;
    /** The row the last touch started on, if it has a menu. */
    private SwipeRow touchRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only rows built after this call get a menu. Each SwipeRow runs the creator once in its
     * constructor, and recycled rows keep the menu they have.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Turning this off stops new swipes but leaves an open menu open until updateSwipeState runs
     * or a down on another row closes it.
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Closes the open menu when swiping is off. */
    public void updateSwipeState() {
        // Only touchRow can still be open: a down on any other row closes it, and getView closes
        // every row it recycles.
        if (!swipeEnabled && touchRow != null) {
            touchRow.setOffset(0);
        }
    }

    /** Each row of the adapter is shown inside a SwipeRow that also holds its menu. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper passes counts, items, ids and view types through unchanged, so the list
        // recycles rows by the inner adapter's view types.
        super.setAdapter(new BaseAdapter() {
            {
                // Relays the inner adapter's change notices to the wrapper; without this the list
                // would not redraw when the caller's data changes.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A non-null convertView is a SwipeRow this wrapper returned earlier; the inner
                // adapter recycles the content view inside it, not the row itself.
                SwipeRow row = (SwipeRow) convertView;
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                if (row == null) {
                    row = new SwipeRow();
                }
                // The content is swapped only when the inner adapter returned a different view.
                // Index 0 puts it below the menu, which the constructor already added.
                if (row.content != content) {
                    row.removeView(row.content);
                    row.content = content;
                    row.addView(content, 0);
                }
                // position is what a menu click reports. setOffset(0) closes a menu that the
                // recycled row may have shown for another item.
                row.position = position;
                row.setOffset(0);
                return row;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index, e.g. position 12 with first visible 10 gives
            // child 2. Off any row the index is negative and getChildAt returns null.
            View view = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            // A down anywhere except the tracked row closes that row's menu, including a down on a
            // row without a menu or on no row at all.
            if (touchRow != null && touchRow != view) {
                touchRow.setOffset(0);
            }
            // Rows whose menu has no items are not tracked, so they can never be swiped.
            touchRow = view instanceof SwipeRow && ((SwipeRow) view).menuWidth > 0 ? (SwipeRow) view : null;
            downX = ev.getX();
            downY = ev.getY();
            startOffset = touchRow == null ? 0 : touchRow.offset;
            decided = false;
            swiping = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // dx is positive when the finger moves left, the direction that opens the menu. With
            // startOffset 200 and the finger moved 50 right, dx is -50 and the offset becomes 150.
            float dx = downX - ev.getX();
            float dy = ev.getY() - downY;
            // The gesture is classified once, on the first move past the slop on either axis. With
            // slop 16, dx 20 and dy 5 gives a swipe (if enabled and a menu row was touched), while
            // dx 20 and dy 25 leaves it to the list.
            if (!decided && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                decided = true;
                swiping = swipeEnabled && touchRow != null && Math.abs(dx) > Math.abs(dy);
                if (swiping) {
                    // The list drops its press, so lifting the finger clicks no row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            // While swiping, the move is consumed and never reaches the list, so the list does not
            // scroll; setOffset clamps the value to 0..menuWidth.
            if (swiping) {
                touchRow.setOffset(startOffset + dx);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                // The row snaps on release. With a menu 240 wide, an offset over 120 opens it
                // fully to 240, and anything up to 120 closes it; integer division rounds the
                // threshold down for odd widths.
                touchRow.setOffset(touchRow.offset > touchRow.menuWidth / 2 ? touchRow.menuWidth : 0);
            }
            break;
        }
        // Downs, undecided moves and every up or cancel still reach the list, so taps, long
        // presses and scrolling keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * A row's content with its menu to the right, just out of sight. The offset moves both left.
     */
    private class SwipeRow extends FrameLayout implements View.OnClickListener {
        /**
         * getView always sets content before the first setOffset call, which dereferences it.
         */
        View content;
        int position;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView = new LinearLayout(getContext());
        /**
         * Sum of the item widths in pixels; 0 means the row has no menu and is never tracked.
         */
        int menuWidth;
        float offset;

        /**
         * Each row gets its own SwipeMenu and buttons. A button's tag is its index in the menu,
         * which onClick reads back.
         */
        SwipeRow() {
            super(SwipeMenuListView.this.getContext());
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setTag(i);
                button.setOnClickListener(this);
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            // The menu is pinned to the right edge; setOffset translates it by its full width so
            // it stays out of sight until the row slides.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        /**
         * Clamps x to 0..menuWidth, then moves the content left by the offset and the menu in from
         * the right. With width 200 and x 250, the offset is 200, content sits at -200 and the
         * menu at 0; with x -30, the offset is 0 and the menu stays at 200, hidden.
         */
        void setOffset(float x) {
            offset = Math.max(0, Math.min(menuWidth, x));
            content.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth - offset);
        }

        @Override
        public void onClick(View v) {
            // The row closes before the report, so the listener sees the menu already shut;
            // without a listener the click only closes it.
            setOffset(0);
            if (menuItemClickListener != null) {
                menuItemClickListener.onMenuItemClick(position, menu, (Integer) v.getTag());
            }
        }
    }
}
