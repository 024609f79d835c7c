/*
 * Shows a static screen: it blanks the default title, swaps in the shared custom action bar layout
 * and sets a fixed content layout, with no further logic.
 */
package com.telnera.mercurydrug.promo;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class SukiExtraPointsActivity extends TransitionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        setContentView(R.layout.suki_extra_points);
    }
}
