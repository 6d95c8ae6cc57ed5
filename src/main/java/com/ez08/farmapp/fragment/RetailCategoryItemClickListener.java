/*
 * Highlights the tapped category row in categoryList and scrolls RetailFragment's expandable
 * commodity list to that category's group header.
 */
package com.ez08.farmapp.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ez08.farmapp.R;

class RetailCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final RetailFragment fragment;

	RetailCategoryItemClickListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the visible rows exist as child views, so child i stands for adapter position i
		// plus the first visible position; with first visible 3, child 2 is position 5.
		for (int i = 0; i < fragment.categoryList.getChildCount(); i++) {
			View indicator = fragment.categoryList.getChildAt(i)
					.findViewById(R.id.selected_view);
			TextView textView = (TextView) fragment.categoryList.getChildAt(i)
					.findViewById(R.id.cat_name);
			if (i + parent.getFirstVisiblePosition() == position) {
				fragment.categoryList.getChildAt(i).setBackgroundColor(
						Color.rgb(255, 255, 255));
				textView.setTextColor(Color.rgb(111, 111, 111));
				indicator.setVisibility(View.VISIBLE);
			} else {
				fragment.categoryList.getChildAt(i).setBackgroundColor(
						Color.rgb(242, 239, 234));
				textView.setTextColor(Color.rgb(152, 152, 152));
				indicator.setVisibility(View.INVISIBLE);
			}
		}
                
                fragment.pendingGroupIndex = position;
                
                // Each earlier group takes one header row plus its children, counted as if
                // expanded. Groups with 2 and 3 children before position 2 give flatPosition
                // (2+1)+(3+1) = 7.
                int flatPosition = 0;
                for (int i = 0; i < position; i++) {
                    int childCount = fragment.groupAdapter.getChildrenCount(i);
                    flatPosition += (childCount + 1); // +1 for the group header itself
                }
                
                // setSelection takes this flat row index, not the group index stored in
                // pendingGroupIndex.
                fragment.expandableList.setSelection(flatPosition);
	}

}
