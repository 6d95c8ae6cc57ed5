/*
 * A ViewPager that catches any exception from the base touch handling, prints its stack trace and
 * returns false, so a failing event is neither intercepted nor consumed and the exception does not
 * propagate.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImgViewPager extends ViewPager{

    public ImgViewPager(Context context, AttributeSet attrs) { 
		super(context, attrs); 
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) { 
		boolean b = false; 
		try{ 
			b = super.onInterceptTouchEvent(event); 
		} catch(Exception e){ 
			e.printStackTrace(); 
		} return b; 
	} 

	@Override 
	public boolean onTouchEvent(MotionEvent event) 
	{ 
		boolean b = false; 
		try{ b = super.onTouchEvent(event); 
		} catch(Exception e){ 
			e.printStackTrace(); 
		} 
		return b; 
	}
}
