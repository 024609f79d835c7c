/*
 * Pages a ViewPager through a category's products, inflating one product_page per item with the
 * category name and the item's text lines, price lines, note and date range. Each page view is
 * itself the key object, which is why isViewFromObject compares by identity and destroyItem
 * removes the object as a view.
 */
package com.telnera.mercurydrug.promos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.Promo;

import java.util.ArrayList;

/**
 * One page per product of a category, with the product's text lines.
 */
public class CustomAdapter extends PagerAdapter {

    private String mCategory;
    private Context mContext;
    /**
     * Held as passed; the page count follows this list, so any change to it needs
     * notifyDataSetChanged on the adapter.
     */
    private ArrayList<Promo> mItems;

    public CustomAdapter(String category, Context context, ArrayList<Promo> items) {
        mCategory = category;
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Promo promo = mItems.get(position);
        View page = LayoutInflater.from(mContext).inflate(R.layout.product_page, container, false);

        ((TextView) page.findViewById(R.id.txtCategory)).setText(mCategory);
        ((TextView) page.findViewById(R.id.txtLine1)).setText(promo.getWs_line1());
        ((TextView) page.findViewById(R.id.txtLine2)).setText(promo.getWs_line2());
        ((TextView) page.findViewById(R.id.txtLine3)).setText(promo.getWs_line3());
        ((TextView) page.findViewById(R.id.txtPrice)).setText(promo.getRs_line1());
        ((TextView) page.findViewById(R.id.txtPriceDetails)).setText(promo.getRs_line2_4());
        ((TextView) page.findViewById(R.id.txtNote)).setText(promo.getAr_line1());
        // The range shows only when both dates are present, e.g. A and B give "A - B"; with either
        // missing, txtDates keeps whatever the layout sets.
        if (promo.getStart_date_1() != null && promo.getEnd_date_1() != null) {
            ((TextView) page.findViewById(R.id.txtDates)).setText(promo.getStart_date_1() + " - " + promo.getEnd_date_1());
        }

        // The page has to be added to the container here, because the pager does not add it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
