/*
 * Adapter for the dialog's list, one row per entry of the given list. Each row shows the goods'
 * name and standard, separated by two spaces.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.RetailCommodityEntity;

import java.util.List;

/**
 * Rows of the list dialog: the goods its "list" extra carries. That list is declared as strings
 * but holds RetailCommodityEntity (DeliveryResponseHandler, goods out of stock).
 */
class RetailListAdapter extends BaseAdapter {
    private final Context context;
    final DialogView dialog;
    /**
     * Held as a raw List so that getView can cast each entry to RetailCommodityEntity. An actual
     * String entry would throw ClassCastException when its row is drawn.
     */
    private final List items;

    RetailListAdapter(Context context, DialogView dialog, List<String> items) {
        this.context = context;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id holds only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses only its inflated layout. Its text is set again below for the new
        // position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_list_item, null);
        }
        // Name "Tomato" with standard "500g" shows "Tomato  500g". By string concatenation, a null
        // name or standard shows as "null".
        RetailCommodityEntity item = (RetailCommodityEntity) items.get(position);
        ((TextView) convertView.findViewById(R.id.dialog_list_item_text))
                .setText(item.getName() + "  " + item.getStandard());
        return convertView;
    }
}
