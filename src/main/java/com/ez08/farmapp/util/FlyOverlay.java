package com.ez08.farmapp.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * The full-window overlay that carries a fly-to-cart icon.
 */
public class FlyOverlay {

    /**
     * Takes the icon's overlay out of the window once the icon has landed. The removal is posted, so
     * the draw pass that ended the animation is over first.
     */
    public static void removeAfterLanding(final View icon) {
        icon.post(new Runnable() {
            @Override
            public void run() {
                View overlay = (View) icon.getParent();
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        });
    }
}
