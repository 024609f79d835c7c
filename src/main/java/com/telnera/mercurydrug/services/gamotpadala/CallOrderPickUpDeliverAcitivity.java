/*
 * Static screen for the call-order pick-up option: clears the default title, shows the shared
 * custom action bar, then sets the call_order_pickup_deliver_new layout as content.
 */
package com.telnera.mercurydrug.services.gamotpadala;

import android.app.ActionBar;
import android.os.Bundle;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class CallOrderPickUpDeliverAcitivity extends TransitionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.call_order_pickup_deliver_new);
    }
}
