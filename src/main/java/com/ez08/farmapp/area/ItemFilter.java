package com.ez08.farmapp.area;

/**
 * The range of wheel item indexes that are laid out, both ends included.
 */
class ItemFilter {
    private final int first;
    private final int last;

    ItemFilter(int first, int last) {
        this.first = first;
        this.last = last;
    }

    boolean isVisible(int index) {
        return index >= first && index <= last;
    }
}
