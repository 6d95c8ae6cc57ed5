package com.ez08.farmapp.view.swiplist;

/**
 * Told which item of which row's swipe menu was clicked: position is the adapter position of the
 * row, index the item's place in the menu.
 */
public interface SwipeItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
