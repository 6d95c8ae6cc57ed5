/*
 * Plain holder for an id, remark, label and count, with no behaviour of its own.
 */
package com.ez08.farmapp.activity;

class DispatchingSetOption {
    long id;
    String remark;
    String label;
    int count;

    final DispatchingSetActivity activity;

    DispatchingSetOption(DispatchingSetActivity activity) {
        this.activity = activity;
    }
}
