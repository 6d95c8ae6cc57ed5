/*
 * Receives the snapped item with its index and counter value, or notice of no selection.
 */
package com.ez08.farmapp.view;

import android.view.View;

public interface SelectionListener {

	void onItemSelected(VerticalScrollAutoSelector selector, View view, int index, int value);
	
	void onNothingSelected(VerticalScrollAutoSelector selector);
	
}
