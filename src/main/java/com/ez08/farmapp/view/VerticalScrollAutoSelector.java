/*
 * A vertical selector that wraps a ScrollView, with its scrollbar hidden, around a centred
 * vertical LinearLayout. Touches on the scroll view go to ScrollTouchListener. Item views, their
 * offsets, the selected index and a selection listener are kept in package fields for the helper
 * classes.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollAutoSelector extends LinearLayout {

	int[] itemOffsets;

	List<View> items = new ArrayList<View>();

	ScrollSettleTask scrollCallback;

	ItemCounter selectedItem;

	/**
	 * -1 means that no item is selected.
	 */
	int selectedIndex = -1;

	private TextView topText;

	private TextView bottomText;

	SelectionListener changeListener;

	private ViewGroup.LayoutParams contentParams;

	private LinearLayout contentLayout;

	/**
	 * Field initializers run after the superclass constructor, so getContext already returns the
	 * context here.
	 */
	ScrollView scrollView = new ScrollView(getContext());

	public VerticalScrollAutoSelector(Context c, AttributeSet attrs) {
		super(c, attrs);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(params);
		scrollView.setVerticalScrollBarEnabled(false);
		addView(scrollView);

		topText = new TextView(c);

		bottomText = new TextView(c);

		contentParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentLayout = new LinearLayout(c);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setLayoutParams(contentParams);
		scrollView.addView(contentLayout);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}

	/**
	 * Finds the largest scroll by scrolling to 5000, which the ScrollView clamps, then reading the
	 * result and restoring the old offset. Example: content 1200 tall in a 400 tall view clamps to
	 * 800 and returns 800. Results above 5000 are capped at 5000.
	 */
	final int computeMaxScroll() {
		int oldScroll = scrollView.getScrollY();
		scrollView.scrollTo(getScrollX(), 5000);
		int scroll = scrollView.getScrollY();
		scrollView.scrollTo(scrollView.getScrollX(), oldScroll);
		return scroll;
	}

	Point touchPoint = new Point();

	public ItemCounter getSelectedItem() {
		return selectedItem;
	}

}
