package com.ez08.farmapp.area;

/**
 * Told when a wheel's current item changes. Implementors use either name of the callback; the
 * wheel calls onChanged, which passes on to onWheelChanged unless it is overridden itself.
 */
public interface OnWheelChangedListener {
    default void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
    }

    default void onChanged(WheelView wheel, int oldValue, int newValue) {
        onWheelChanged(wheel, oldValue, newValue);
    }
}
