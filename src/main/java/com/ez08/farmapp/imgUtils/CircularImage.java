package com.ez08.farmapp.imgUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.ez08.farmapp.view.CircleImageView;

/**
 * The round image view under the name FarmContextFragment's layout uses; the work is
 * view.CircleImageView's.
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
