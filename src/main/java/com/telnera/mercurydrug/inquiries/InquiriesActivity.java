/*
 * Shows a list of three inquiry choices and, when one is tapped, opens SendMailActivity with a
 * recipient address and a subject for that choice. onCreate sets up the custom action bar, builds
 * a three-entry Location array and gives it to ServicesAdapter. onItemClick maps the tapped
 * position to an address and subject, and switchActivity packs them as the "sendto" and "subject"
 * extras.
 */
package com.telnera.mercurydrug.inquiries;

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
import com.telnera.mercurydrug.services.ServicesAdapter;

public class InquiriesActivity extends TransitionActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    Location[] locations;
    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.inquiries);
        listView=findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The array order must match the cases in onItemClick: row 0 opens the first mail case,
        // row 1 the second and row 2 the third.
        locations = new Location[3];
        locations[0] = new Location("Doc Talk", "Doc Talk");
        locations[1] = new Location("Phar Mrs", "Phar Mrs");
        locations[2] = new Location("Price Inquiry", "Price Inquiry");

        ServicesAdapter adapter = new ServicesAdapter(this,locations);
        listView.setAdapter(adapter);


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the tapped row position; the switch has no default, so a position other than 0, 1
        // or 2 opens nothing.
        switch (i){
            case 0:
                switchActivity(SendMailActivity.class,"info@drugstore.example","Dear DocTalk");
                break;
            case 1:
                switchActivity(SendMailActivity.class,"info@drugstore.example","Dear PharMrs");
                break;
            case 2:
                switchActivity(SendMailActivity.class,"prices@drugstore.example","How Much");
                break;

        }
    }
    /**
     * The extras go under the plain string keys "sendto" and "subject", so the started activity
     * must read those same names.
     */
    public void switchActivity(Class<? extends Activity> activity, String sendto, String subject){

        Intent intent = new Intent(this,activity);
        intent.putExtra("sendto",sendto);
        intent.putExtra("subject",subject);
        startActivity(intent);

    }

}
