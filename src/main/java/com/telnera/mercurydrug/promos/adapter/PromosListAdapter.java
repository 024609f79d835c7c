/*
 * Feeds a ListView with one return_list_item row per Promos, showing its title; the list is empty
 * until setData supplies one.
 */
package com.telnera.mercurydrug.promos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.Promos;

import java.util.ArrayList;
import java.util.List;

public class PromosListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Promos> mPromos = new ArrayList<>();

    public PromosListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Promos> promos) {
        // Keeps the given list itself and tells the list view to redraw.
        mPromos = promos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPromos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPromos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is ignored.
        View row = inflater.inflate(R.layout.return_list_item, parent, false);

        TextView textView = (TextView) row.findViewById(R.id.textView1);
        textView.setText(mPromos.get(position).getTitle());
        return row;
    }
}
