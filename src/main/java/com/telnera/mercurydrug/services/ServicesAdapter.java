/*
 * List adapter that turns each Location into one row inflated from services_item, showing its
 * title text. The row count is the array length. Rows are told apart by position only, because
 * getItem returns null and getItemId returns zero for every row.
 */
package com.telnera.mercurydrug.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;

public class ServicesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so the array is shared with the caller, not copied.
     */
    private final Location[] locations;

    public ServicesAdapter(Context context, Location[] locations) {
        this.context = context;
        this.locations = locations;
    }


    /**
     * Inflates a new row on each call, passing parent only for layout params with attachToRoot
     * false, which leaves attaching the row to the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.services_item, parent, false);

        // 3. Get the title view from the rowView
        TextView textView = (TextView) rowView.findViewById(R.id.textView1);

        // 4. Set the text for textView
        textView.setText(locations[position].title);

        // 5. return rowView
        return rowView;
    }

    @Override
    public int getCount() {
        return locations.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
