/*
 * Gamot Padala screen with two lists. The first is an informational list of feature lines, drawn
 * by ServicesAdapter and disabled. The second is an action list of three rows, drawn by
 * GamotPadalaAdapter, that opens the chosen ordering screen. Only the second list has this
 * activity as its click listener, and its array order must match the cases in onItemClick.
 */
package com.telnera.mercurydrug.services.gamotpadala;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.orderonline.OrderListActivity;
import com.telnera.mercurydrug.services.ServicesAdapter;

public class GamotPadalaActivity extends TransitionActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    ListView listView2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.gamot_padala);

        // Both lookups depend on gamot_padala having been set as the content view just above.
        listView = (ListView) findViewById(R.id.listView);
        listView2 = (ListView) findViewById(R.id.listView2);


        // Only the first string carries text in each entry; every second argument is empty.
        Location[] locations = new Location[]{
                new Location("3 convenient options to buy and send any item",""),
                new Location("Full order served in chosen branch",""),
                new Location("No service fee",""),
                new Location("Servicing of order in any of more than 900 stores nationwide",""),
                new Location("Hassle-free pick-up or delivery",""),
                new Location("No code or PIN required",""),
        };

        ServicesAdapter adapter = new ServicesAdapter(this, locations);
        listView.setAdapter(adapter);
        // Disabling the list keeps these informational rows from taking taps.
        listView.setEnabled(false);

        Location[] locations1 = new Location[]{
                new Location("Order Online",""),
                new Location("Call Order Pick-Up ",""),
                new Location("Order Pick-Up Anywhere",""),
        };

        // Same title text handling as the list above, but with a different row layout, the one
        // named with an arrow.
        GamotPadalaAdapter adapter1 = new GamotPadalaAdapter(this, locations1);
        listView2.setAdapter(adapter1);

        listView2.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens OrderListActivity, 1 opens the call-order screen and 2 opens the
        // pick-up-anywhere screen; other positions do nothing.
        switch (position) {
            case 0:
                switchActivity(OrderListActivity.class);
                break;
            case 1:
                switchActivity(CallOrderPickUpDeliverAcitivity.class);
                break;
            case 2:
                switchActivity(CallOrderPickUpDeliverAnywhereAcitivity.class);
                break;
        }

    }

    public void switchActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(  this, activity);
        startActivity(intent);
    }
}
