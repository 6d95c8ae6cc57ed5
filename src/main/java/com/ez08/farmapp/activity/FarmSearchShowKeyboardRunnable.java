/*
 * When run, opens the soft keyboard for searchInput through the static showSoftInput of
 * FarmSearchActivity.
 */
package com.ez08.farmapp.activity;

class FarmSearchShowKeyboardRunnable implements Runnable {
    final FarmSearchActivity activity;

    FarmSearchShowKeyboardRunnable(FarmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FarmSearchActivity.showSoftInput(activity.searchInput);
    }
}
