/*
 * Adapts an array of Location objects to a ListView, showing each one's title in a
 * store_locator_item row.
 */
package com.telnera.mercurydrug.storelocator.branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;

public class BranchesLocationAdapter extends BaseAdapter{

	private Context context;
	private final Location[] locations;

	public BranchesLocationAdapter(Context context, Location[] locations) {
		this.context = context;
		this.locations = locations;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is not used; parent only supplies
		// layout parameters because attachToRoot is false.
		View view = inflater.inflate(R.layout.store_locator_item,
				parent, false);
				
		TextView textView = (TextView) view.findViewById(R.id.textView1);
		textView.setText(locations[position].title);
		return view;
	}

	@Override
	public int getCount() {
		return locations.length;
	}

	/**
	 * getItem and getItemId return fixed placeholders; the activities look up the tapped item by
	 * position in their own arrays.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
