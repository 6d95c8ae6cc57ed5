/*
 * Source of item count and values for a selector; getItemValue maps an item index to an int.
 */
package com.ez08.farmapp.view;

public abstract class ItemCounter {

	public abstract int getCount();
	
	public abstract int getItemValue(int index);
	
}
