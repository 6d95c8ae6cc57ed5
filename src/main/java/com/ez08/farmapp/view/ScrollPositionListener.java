/*
 * Receives a vertical scroll offset; ScrollHandler calls it on every poll, including the last.
 */
package com.ez08.farmapp.view;

public interface ScrollPositionListener {
	public void onScrollChanged(int currentY);
}
