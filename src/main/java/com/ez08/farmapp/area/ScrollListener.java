package com.ez08.farmapp.area;

/**
 * Callbacks of ScrollController: distances while scrolling, and the start, finish (the touch or
 * fling is over) and end (all settling is done) of a scroll.
 */
public interface ScrollListener {
    void onScroll(int distance);

    void onScrollStart();

    void onScrollFinish();

    void onScrollEnd();
}
