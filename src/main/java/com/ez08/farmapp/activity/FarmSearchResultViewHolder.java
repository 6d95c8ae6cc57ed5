/*
 * Holds the child views of one search result row, so FarmSearchResultAdapter can rebind a recycled
 * row without repeating the findViewById lookups.
 */
package com.ez08.farmapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FarmSearchResultViewHolder {

    FarmSearchResultViewHolder(FarmSearchResultActivity activity){
        this.activity = activity;
    }

    final FarmSearchResultActivity activity;

    public ImageView logo;
    public TextView name;
    public TextView description;
    public TextView address;
    public TextView distance;
    public TextView price;
}
