package com.ez08.farmapp.view.swiplist;

/**
 * Fills the swipe menu of a row. Implementors use either name; the list calls create, which
 * passes on to createMenu unless it is overridden itself.
 */
public interface SwipeMenuCreator {
    default void createMenu(SwipeMenu menu) {
    }

    default void create(SwipeMenu menu) {
        createMenu(menu);
    }
}
