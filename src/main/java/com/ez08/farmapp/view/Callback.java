package com.ez08.farmapp.view;

/**
 * Single-action callback with no arguments.
 */
public interface Callback {
	/** Called when the action is activated */
	public void onAction();
}
