package com.telnera.mercurydrug;

/**
 * Base of the screens that host fragments (the map, the date picker) through
 * getSupportFragmentManager().
 */
public class FragmentTransitionActivity extends TransitionActivity {
}
