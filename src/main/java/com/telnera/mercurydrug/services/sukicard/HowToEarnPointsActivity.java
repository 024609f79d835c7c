/*
 * Static Suki Card screen on earning points: clears the default title, shows the shared custom
 * action bar layout, and sets how_to_earn_points as content.
 */
package com.telnera.mercurydrug.services.sukicard;

import android.app.ActionBar;
import android.os.Bundle;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class HowToEarnPointsActivity extends TransitionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.how_to_earn_points);
    }
}
