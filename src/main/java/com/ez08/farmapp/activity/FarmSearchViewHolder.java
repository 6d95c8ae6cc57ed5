/*
 * Caches the logo, text and price views of one FarmSearchAdapter row; the adapter stores it as the
 * row tag and reads it back when the row is reused.
 */
package com.ez08.farmapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FarmSearchViewHolder{
        FarmSearchViewHolder(FarmSearchActivity activity){
            this.activity = activity;
        }

        final FarmSearchActivity activity;

        public ImageView logo;
        public TextView name;
        public TextView description;
        public TextView address;
        public TextView distance;
        public TextView price;
    }
