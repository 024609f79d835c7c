/*
 * Suki Card screen built like the Gamot Padala one. It has a disabled list of four description
 * lines drawn by ServicesAdapter and a tappable list of four topics drawn by GamotPadalaAdapter.
 * Taps on the second list go to onItemClick, which maps each position to its topic screen; the
 * first row leaves this package for SukiCardMembershipActivity. The topic array order and the
 * switch cases must change together.
 */
package com.telnera.mercurydrug.services.sukicard;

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
import com.telnera.mercurydrug.services.gamotpadala.GamotPadalaAdapter;
import com.telnera.mercurydrug.sukicardmembership.SukiCardMembershipActivity;
import com.telnera.mercurydrug.services.ServicesAdapter;

public class SukiCardActivity extends TransitionActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    ListView listView2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.suki_card);

        // These lookups rely on suki_card being the content view set just above.
        listView = (ListView) findViewById(R.id.listView);
        listView2 = (ListView) findViewById(R.id.listView2);


        // These four description rows are never routed, since this list gets no click listener.
        Location[] locations = new Location[]{
                new Location("Suki Card is a customer loyalty card that rewards members with points from all their purchases in participating Mercury Drug stores",""),
                new Location("Earned points can be used as payment for subsequent purchases",""),
                new Location("Membership is free of charge, with absolutely no annual fees\t",""),
                new Location("No PIN or signature is required for purchases",""),
        };

        ServicesAdapter adapter = new ServicesAdapter(this, locations);
        listView.setAdapter(adapter);
        // Disabled so that the description rows ignore taps.
        listView.setEnabled(false);

        Location[] locations1 = new Location[]{
                new Location("How to Apply",""),
                new Location("How to Earn Points",""),
                new Location("Rewards",""),
                new Location("Guidelines",""),
        };

        // Borrows the Gamot Padala adapter to reuse its arrow row layout for these tappable
        // topics.
        GamotPadalaAdapter adapter1 = new GamotPadalaAdapter(this, locations1);
        listView2.setAdapter(adapter1);

        listView2.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 3 follow the topic order above; for example, a tap on Rewards arrives as
        // position 2 and opens RewardsActivity. Any other position is ignored.
        switch (position) {
            case 0:
                switchActivity(SukiCardMembershipActivity.class);
                break;
            case 1:
                switchActivity(HowToEarnPointsActivity.class);
                break;
            case 2:
                switchActivity(RewardsActivity.class);
                break;
            case 3:
                switchActivity(GuidelinesActivity.class);
                break;
        }

    }

    /**
     * Starts the given screen with an explicit intent on top of this one, carrying no extras.
     */
    public void switchActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(  this, activity);
        startActivity(intent);
    }
}
