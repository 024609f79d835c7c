/*
 * Adapts a Location array to a ListView and shows each entry's title in its own row layout. The
 * array reference is kept as given, so changes to its elements after construction show up on the
 * next redraw.
 */
package com.telnera.mercurydrug.httpquery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;

public class ReturnListAdapter extends BaseAdapter {
    private Context context;
    private final Location[] locations;


    public ReturnListAdapter(Context context, Location[] locations) {
        this.context = context;
        this.locations = locations;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A fresh row is inflated on every call and the recycled view argument is not used.
        // Passing false for attach lets the ListView add the row itself.
        View row = inflater.inflate(R.layout.return_list_item, viewGroup, false);

        TextView textView = (TextView) row.findViewById(R.id.textView1);


        textView.setText(this.locations[position].title);

        return row;
    }

    @Override
    public int getCount() {
        return this.locations.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so listeners look entries
     * up in their own array by position, as EventsActivity does.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
