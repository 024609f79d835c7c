/*
 * Fills a grid with one cell per label, each showing the image resource at the same index above
 * the label text.
 */
package com.telnera.mercurydrug.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnera.mercurydrug.R;

public class GridAdapter extends BaseAdapter {
    private Context context;
    /**
     * labels and images are parallel arrays, and labels sets the count, so images needs at least
     * as many entries or getView throws for the extra positions.
     */
    private final String[] labels;
    private final int[] images;

    public GridAdapter(Context context, String[] labels, int[] images) {
        this.context = context;
        this.labels = labels;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call; convertView is not reused.
        View cell = inflater.inflate(R.layout.grid_item, parent, false);

        ((ImageView) cell.findViewById(R.id.gridImage)).setImageResource(images[position]);
        ((TextView) cell.findViewById(R.id.gridText)).setText(labels[position]);
        return cell;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
