/*
 * Supplies the two calculator pages to the ViewPager. It creates a new CalorieEnglishFragment for
 * position 0 and a CalorieMetricFragment for position 1 whenever the pager asks for them.
 */
package com.telnera.mercurydrug.caloriecounter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnera.mercurydrug.caloriecounter.fragment.CalorieEnglishFragment;
import com.telnera.mercurydrug.caloriecounter.fragment.CalorieMetricFragment;

public class CaloriePageAdapter extends FragmentPagerAdapter {

    /**
     * Page count, passed in by the activity as its tab count.
     */
    private int mTabs;

    public CaloriePageAdapter(FragmentManager fm, int mTabs) {
        super(fm);
        this.mTabs = mTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        switch (position){
            case 0:
                fragment = new CalorieEnglishFragment();
                break;
            case 1:
                fragment = new CalorieMetricFragment();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;

    }

    /**
     * Returning the tab count keeps the pages and the tabs the same length.
     */
    @Override
    public int getCount() {
        return mTabs;
    }

}
