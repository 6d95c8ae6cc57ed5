/*
 * Orders RetailCommodityEntity objects by group id and then by name, so a sorted list keeps each
 * group's items together in String order. It uses a raw Comparator, so any other element type
 * fails at the cast.
 */
package com.ez08.farmapp.fragment;

import com.ez08.farmapp.entity.RetailCommodityEntity;

import java.util.Comparator;

public class RetailCommodityComparator implements Comparator {

	final RetailFragment fragment;

	public RetailCommodityComparator(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		RetailCommodityEntity first = (RetailCommodityEntity) lhs;
		RetailCommodityEntity second = (RetailCommodityEntity) rhs;

		int result = first.getGroupid().compareTo(second.getGroupid());
                if (result != 0)
                    return result;
                // Only reached when group ids are equal, so names decide ties within a group.
                return first.getName().compareTo(second.getName());
	}

}
