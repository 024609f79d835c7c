/*
 * Hosts the BMI calculator as two swipeable pages, an English-units tab and a metric tab. The tabs
 * are added before the adapter is built, so getTabCount gives the page count for BMIPageAdapter.
 * Two listeners then keep the pager and the tab strip in step in both directions.
 */
package com.telnera.mercurydrug.bmicalculator;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.bmicalculator.adapter.BMIPageAdapter;

public class BMICalculatorActivity extends TransitionActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BMIPageAdapter mAdapter;

      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

          this.setTitle("");
          getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
          getSupportActionBar().setCustomView(R.layout.actionbar);
          setContentView(R.layout.activity_bmicalculator);

          mTabLayout = (TabLayout)findViewById(R.id.tabLayout);
          // Tab order must match BMIPageAdapter.getItem: position 0 is the English fragment and
          // position 1 is the metric one.
          mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.englist_tab)));
          mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.metric_tab)));
          mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

          mViewPager = (ViewPager)findViewById(R.id.viewPager);

          // getTabCount is 2 at this point, so the adapter reports two pages.
          mAdapter = new  BMIPageAdapter(getSupportFragmentManager(),mTabLayout.getTabCount());
          mViewPager.setAdapter(mAdapter);

          // Swiping the pager moves the tab selection to the matching tab.
          mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

          mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
              @Override
              public void onTabSelected(TabLayout.Tab tab) {

                  // Tapping a tab scrolls the pager to the same index, which closes the loop with
                  // the page-change listener above.
                  mViewPager.setCurrentItem(tab.getPosition());

              }

              @Override
              public void onTabUnselected(TabLayout.Tab tab) {

              }

              @Override
              public void onTabReselected(TabLayout.Tab tab) {

              }
          });

    }
}
