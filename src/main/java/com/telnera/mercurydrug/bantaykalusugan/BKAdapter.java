/*
 * Supplies list rows for the branch schedule screen, one row per element of a Data array that
 * BantayKalusuganSelectedActivity builds from the server reply. Each row is inflated and filled
 * with the date, branch name and phone number of the element at its position.
 */
package com.telnera.mercurydrug.bantaykalusugan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;

public class BKAdapter extends BaseAdapter {
    /**
     * The array is held as given, and its length is the row count.
     */
    private final Data[] datas;
    private Context context;

    public BKAdapter(Context context, Data[] datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads the array directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new row instead of reusing one that has
        // scrolled off.
        View row = mInflater.inflate(R.layout.bantay_kalusugan_item, parent, false);

        TextView textViewStoreName = row.findViewById(R.id.textViewStoreName);
        TextView textViewTelephoneNumber = row.findViewById(R.id.textViewTelephoneNumber);
        TextView textViewDate = row.findViewById(R.id.textViewDate);

        Data data = datas[position];

        textViewDate.setText(data.date);
        textViewStoreName.setText(data.branchName);
        textViewTelephoneNumber.setText(data.tel);

        return row;
    }
}
