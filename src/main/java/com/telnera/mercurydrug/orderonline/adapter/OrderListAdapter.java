/*
 * Supplies one row per order to a list view. Each row shows a string-resource label followed by
 * the order number, the creation date, the status, and the total amount after a currency label
 * with two decimals and digit grouping. getView inflates a new row on every call and never reuses
 * the recycled view. The adapter keeps the caller's list itself, not a copy. dateConverter turns a
 * UTC timestamp with a literal T and Z into a month-name display string, and nothing in this class
 * calls it.
 */
package com.telnera.mercurydrug.orderonline.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.Order;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderListAdapter extends BaseAdapter {

    private static final String TAG = "OrderListAdapter";

    private ArrayList<Order> mOrders;
    private Context mContext;
    /**
     * These four views are fields, but every getView call reassigns them, so they only point at
     * the row built most recently.
     */
    private TextView txtOrderNumber;
    private TextView txtOrderStatus;
    private TextView txtDateCreated;
    private TextView txtTotalPrice;

    public OrderListAdapter(Context context, ArrayList<Order> orders) {
        mContext = context;
        mOrders = orders;
    }


    @Override
    public int getCount() {
        return this.mOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View reuseView, ViewGroup parent) {
        Order order = mOrders.get(i);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View orderList = inflater.inflate(R.layout.order_list_item, parent, false);

        txtOrderNumber = orderList.findViewById(R.id.txtOrderNumber);
        txtOrderStatus = orderList.findViewById(R.id.txtOrderStatus);
        txtDateCreated = orderList.findViewById(R.id.txtDateCreated);
        txtTotalPrice = orderList.findViewById(R.id.txtTotalPrice);


        txtOrderNumber.setText(String.format(Locale.getDefault(), "%s%s", mContext.getString(R.string.order_number), order.getOrderNumber()));
        txtDateCreated.setText(order.getDateCreated());
        txtOrderStatus.setText(order.getOrderStatus());

        // The amount is wrapped in a BigDecimal so that %,.2f can round it to two places with
        // grouping; for example, 1234.5 prints as 1,234.50 after the label in an English locale.
        BigDecimal totalPrice = new BigDecimal(order.getTotalAmount());
        txtTotalPrice.setText(String.format(Locale.getDefault(), "%s %,.2f", mContext.getString(R.string.php), totalPrice));


        return orderList;
    }


    public String dateConverter(String dateCreated) {

        // The input must match this exact pattern, with milliseconds and the literal T and Z; the
        // output pattern gives the full month name, the day, the year and a 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat output = new SimpleDateFormat("MMMM dd, yyyy HH:mm");

        // Without this line the trailing Z is only a literal, and the timestamp would be read in
        // the device's own zone; the output format still uses the device's zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;

        try {
            date = sdf.parse(dateCreated);
        } catch (ParseException e) {
            Log.e(TAG, "Exception", e);
        }

        return output.format(date);
    }
}
