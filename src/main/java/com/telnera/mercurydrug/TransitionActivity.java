package com.telnera.mercurydrug;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity, so each screen has the support action bar
 * that holds the custom R.layout.actionbar view.
 */
public class TransitionActivity extends AppCompatActivity {
}
