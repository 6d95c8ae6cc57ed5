package com.ez08.farmapp.view;

/**
 * Lets a view ask its host to close.
 */
public interface ExitListener {
	/** Called by the listener when the caller should be exited */
	public void onExit();
}
