package com.ez08.farmapp.area;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items from an array of strings, one centred text row each. Indexes outside the array
 * give an empty row, so a wheel can show blank space above its first and below its last item.
 */
public class ArrayWheelAdapter {
    private final Context context;
    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            view.setTextColor(Color.BLACK);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
        }
        view.setText(index >= 0 && index < items.length ? items[index] : "");
        return view;
    }
}
