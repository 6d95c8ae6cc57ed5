/*
 * Callbacks for a component being shown, hidden or reset.
 */
package com.ez08.farmapp.view;

public interface ViewEventListener {
	public void onShow();
	
	public void onHide();
	
	public void onReset();
}
