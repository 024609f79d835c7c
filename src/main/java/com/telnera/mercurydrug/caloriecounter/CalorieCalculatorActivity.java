/*
 * Hosts a two-tab screen in which a TabLayout and a ViewPager stay in step. Swiping pages moves
 * the tab indicator through the page-change listener, and tapping a tab moves the pager through
 * the tab-selected listener. The pages come from CaloriePageAdapter, which is sized from the tab
 * count, so the tab order here must match the adapter's positions.
 */
package com.telnera.mercurydrug.caloriecounter;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.caloriecounter.adapter.CaloriePageAdapter;

public class CalorieCalculatorActivity extends TransitionActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CaloriePageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        // Showing only the custom view hides the default title, which is also blanked just above.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        this.setContentView(R.layout.activity_calorie_calculator);
        mTabLayout = (TabLayout)findViewById(R.id.tabLayout);
        // Tab 0 pairs with CalorieEnglishFragment and tab 1 with CalorieMetricFragment, by adapter
        // position.
        mTabLayout.addTab(mTabLayout.newTab().setText(this.getString(R.string.englist_tab)));
        mTabLayout.addTab(mTabLayout.newTab().setText(this.getString(R.string.metric_tab)));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The count is read after both tabs are added, so the adapter gets exactly two pages.
        mAdapter = new CaloriePageAdapter(getSupportFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Tab taps drive the pager here, and the listener added just above drives the tabs from
        // swipes; both are needed for the two to stay in step.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
