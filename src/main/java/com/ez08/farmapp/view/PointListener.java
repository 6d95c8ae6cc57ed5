/*
 * Pointer-change callbacks, overloaded by offset, factor and point arguments.
 */
package com.ez08.farmapp.view;

public interface PointListener {
	void onPointChanged(float dx, float dy);
	
	void onPointChanged(float factor, float mx, float my);
	
	void onPointChanged(float dx, float dy, float mx, float my);
}
