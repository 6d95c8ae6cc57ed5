package com.ez08.farmapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image fitted into the view that can be pinched to zoom and, while zoomed in, dragged. Then
 * it also keeps horizontal drags to itself, so a surrounding pager does not turn the page.
 */
public class PhotoView extends ImageView implements PointListener {
    private final Matrix zoom = new Matrix();
    private final float[] values = new float[9];
    private final TouchBaseView tracker;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        tracker = new ScalingPointerTracker(context);
        tracker.listener = this;
    }

    /** Shown until the real image is set. */
    public void setPlaceholder(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return tracker.handleTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X] > 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onPointChanged(float dx, float dy) {
        if (canScrollHorizontally(0)) {
            zoom.postTranslate(dx, dy);
            invalidate();
        }
    }

    @Override
    public void onPointChanged(float factor, float mx, float my) {
        zoom.postScale(factor, factor, mx, my);
        invalidate();
    }

    /** The trackers report no drag with a point. */
    @Override
    public void onPointChanged(float dx, float dy, float mx, float my) {
    }
}
