/*
 * Services menu: builds six fixed entries, shows them in the list view through ServicesAdapter,
 * and opens the matching screen when a row is tapped. The array order and the switch cases in
 * onItemClick share one index, so the row at position 2 opens MercuryCitiCardActivity. Reordering
 * or inserting an entry means renumbering both.
 */
package com.telnera.mercurydrug.services;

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
import com.telnera.mercurydrug.inquiries.InquiriesActivity;
import com.telnera.mercurydrug.services.gamotpadala.GamotPadalaActivity;
import com.telnera.mercurydrug.services.sukicard.SukiCardActivity;

public class ServicesActivity extends TransitionActivity implements AdapterView.OnItemClickListener {

    ListView listView;

    Location[] locations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // Setting the display options to only the custom flag hides the standard title and home
        // views, so only the inflated actionbar layout shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.services);

        // This must come after setContentView, or the lookup returns null.
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);

        // The size must equal the number of entries filled below, because an unfilled slot would
        // be null when the adapter reads its title.
        locations =  new Location[6];

        locations[0] = new Location("Gamot Padala", "Gamot Padala");
        locations[1] = new Location("Suki Card","Suki Card");
        locations[2] = new Location("Mercury Drug Citicard","Mercury Drug Citicard");
        locations[3] = new Location("Mercury Drug MyWallet","Mercury Drug MyWallet");
        locations[4] = new Location("Mercury Drug Gift Certificates","Mercury Drug Gift Certificates");
        locations[5] = new Location("Inquiries","Inquiries");

        ServicesAdapter adapter = new ServicesAdapter(this, locations);

        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routing uses the position only, since the adapter gives every row an id of zero;
        // positions without a case are ignored.
        switch (position) {
            case 0:
                switchActivity(GamotPadalaActivity.class);
                break;
            case 1:
                switchActivity(SukiCardActivity.class);
                break;
            case 2:
                switchActivity(MercuryCitiCardActivity.class);
                break; 
             case 3:
                switchActivity(MercuryMyWalletActivity.class);
                break;
             case 4:
                switchActivity(MercuryGiftCertificatesActivity.class);
                break;
            case 5:
                switchActivity(InquiriesActivity.class);
                break;
        }
    }

    public void switchActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(  this, activity);
        startActivity(intent);
    }
}
