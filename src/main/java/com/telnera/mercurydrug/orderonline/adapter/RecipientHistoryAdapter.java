/*
 * Supplies one row per recipient to a list view, filling four text views with the recipient's
 * name, address and two contact numbers. Each call inflates a new row without using the recycled
 * view, and every row reports id 0. The recipient list is the caller's own list, read by position.
 */
package com.telnera.mercurydrug.orderonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.Recipient;

import java.util.ArrayList;

public class RecipientHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Recipient> mRecipients;

    public RecipientHistoryAdapter(Context context, ArrayList<Recipient> recipients) {
        mContext = context;
        mRecipients = recipients;
    }

    @Override
    public int getCount() {
        return this.mRecipients.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mRecipients.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View reuseView, ViewGroup parent) {

        Recipient recipient  = mRecipients.get(i);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.recipient_history_item, parent, false);

        // The view with the first-name id receives the whole value from getRecipientName.
        TextView txtFirstName = row.findViewById(R.id.txtFirstName);
        TextView txtAddress = row.findViewById(R.id.txtAddress);
        TextView txtContactNumber1 = row.findViewById(R.id.txtContactNumber1);
        TextView txtContactNumber2 = row.findViewById(R.id.txtContactNumber2);

        txtFirstName.setText(recipient.getRecipientName());
        txtAddress.setText(recipient.getRecipientAddress());
        txtContactNumber1.setText(recipient.getRecipientContactNumber1());
        // Both numbers are set as given, so a null or empty second number leaves that view blank.
        txtContactNumber2.setText(recipient.getRecipientContactNumber2());

        return row;
    }
}
