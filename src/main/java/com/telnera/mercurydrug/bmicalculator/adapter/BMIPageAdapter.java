/*
 * Maps pager positions to BMI calculator fragments, with the page count fixed by the tab count
 * passed in.
 */
package com.telnera.mercurydrug.bmicalculator.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnera.mercurydrug.bmicalculator.fragment.BMIEnglishFragment;
import com.telnera.mercurydrug.bmicalculator.fragment.BMIMetricFragment;

public class BMIPageAdapter extends FragmentPagerAdapter {

    private int mTabs;

    public BMIPageAdapter(FragmentManager fm, int tabs) {
        super(fm);
        this.mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Position 0 builds BMIEnglishFragment and position 1 builds BMIMetricFragment. Any other
        // position returns null, so the count given to the constructor must not exceed 2.
        switch (position){
            case 0:
                fragment = new BMIEnglishFragment();
                break;
            case 1:
                fragment = new BMIMetricFragment();
                break;
        }

        return fragment;

    }

    @Override
    public int getCount() {
        // Returned unchanged from the constructor argument.
        return mTabs;
    }
}
