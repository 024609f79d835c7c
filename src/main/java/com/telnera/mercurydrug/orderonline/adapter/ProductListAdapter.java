/*
 * Backs a list of order items with rows that show each item's description and quantity. It uses
 * the product list layout and reads the quantity from its own view id. Callers can also delete an
 * item by position: removeItem edits the list passed in at construction and then tells the
 * attached list view to redraw.
 */
package com.telnera.mercurydrug.orderonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.OrderItem;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

    private ArrayList<OrderItem> mOrderItems;
    private Context mContext;

    public ProductListAdapter(Context context, ArrayList<OrderItem> orderItems) {
        mContext = context;
        mOrderItems = orderItems;
    }

    @Override
    public int getCount() {
        return this.mOrderItems.size(); // total number of elements in the list
    }

    @Override
    public Object getItem(int i) {
        return this.mOrderItems.get(i);
    }

    /**
     * This removes from the caller's own list, so the caller sees the change too; an index outside
     * 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int i) {
        mOrderItems.remove(i);
        // Without this call the view would keep its old row count and not re-query getCount and
        // getView.
        this.notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View rowView, ViewGroup parent) {
        OrderItem orderItem  = mOrderItems.get(i);


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View product = null;
        if (inflater != null) {
            product = inflater.inflate(R.layout.product_list_item, parent, false);
        }

        TextView txtProductDescription = product.findViewById(R.id.txtProductDescription);
        TextView txtQuantity = product.findViewById(R.id.txtQuantity);

        txtProductDescription.setText(orderItem.getProductDescription());
        txtQuantity.setText(String.valueOf(orderItem.getProductQty()));


        return product;
    }
}
