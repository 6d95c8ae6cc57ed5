/*
 * Fades the title bar and back button as the header image scrolls, driven by the image's on-screen
 * y, imageOffset and imageHeight. On each scroll callback it picks one of four ranges and sets
 * alpha values and the back icon's drawable. The values are not clamped to 0..1 in this method.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.R;
import com.ez08.farmapp.view.Callback;

class ScrollPositionListener implements Callback {
    final CommodityDetailActivity activity;

    ScrollPositionListener(CommodityDetailActivity CommodityDetailActivity) {
        this.activity = CommodityDetailActivity;
    }

    @Override
    public void onAction() {
        int[] location = new int[2];
        this.activity.image.getLocationOnScreen(location);

        // While the image top is below the screen top, alpha = (y + imageOffset) / imageHeight.
        // For example, y 100, offset 50 and height 300 give 0.5, so the title is at 0.5.
        if (location[1] > 0) {
            float alpha = (float) ((location[1] + this.activity.imageOffset) * 1.0D / this.activity.imageHeight);
            this.activity.setViewAlpha(this.activity.titleLayout, 1.0F - alpha);
            this.activity.backButton.setImageResource(R.drawable.purple_btb_back);
            this.activity.setViewAlpha(this.activity.backButton, alpha);
        } else if (location[1] <= 0) {
            int i = -1 * location[1];

            // Scrolled up by i no more than imageOffset, alpha = (imageOffset - i) / imageHeight,
            // so it falls to 0 as i reaches the offset.
            if (i <= this.activity.imageOffset) {
                float alpha = (float) ((this.activity.imageOffset - i) * 1.0D / this.activity.imageHeight);
                this.activity.setViewAlpha(this.activity.titleLayout, 1.0F - alpha);
                this.activity.backButton.setImageResource(R.drawable.purple_btb_back);
                this.activity.setViewAlpha(this.activity.backButton, alpha);
            } else if ((this.activity.imageOffset < i) && (i < this.activity.imageOffset + this.activity.imageHeight)) {
                this.activity.setViewAlpha(this.activity.titleLayout, 1.0F);
                this.activity.backButton.setImageResource(R.drawable.white_btb_back);

                float alpha = (float) ((i - this.activity.imageOffset) * 1.0D / this.activity.imageHeight);
                this.activity.setViewAlpha(this.activity.backButton, alpha);
            } else {
                this.activity.setViewAlpha(this.activity.titleLayout, 1.0F);
                this.activity.backButton.setImageResource(R.drawable.white_btb_back);
                this.activity.setViewAlpha(this.activity.backButton, 1.0F);
            }
        }
    }
}
