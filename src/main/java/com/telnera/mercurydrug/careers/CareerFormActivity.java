/*
 * Shows one career category. The title and requirement strings arrive as the intent extras "title"
 * and "req". Each requirement is wrapped in a Location with an empty second field so
 * ServicesAdapter can list it. Tapping the online-application text opens the job application page
 * in an external app. When the requirement array is empty, the qualification heading and the list
 * are hidden.
 */
package com.telnera.mercurydrug.careers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.services.ServicesAdapter;

public class CareerFormActivity extends TransitionActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        setContentView(R.layout.careeers_form);

        ListView listViewReq = (ListView) findViewById(R.id.listViewReq);
        TextView txtReq = (TextView) findViewById(R.id.textViewFormTitle);
        TextView txtQualification = (TextView) findViewById(R.id.txtQualification);

        // The "req" extra must be present, since its length is read right away;
        // CareersActivity.switchActivity always sets it.
        String[] reqs = getIntent().getStringArrayExtra("req");
        String title = getIntent().getStringExtra("title");

        Log.e("SASA", "" + reqs.length);

        if (reqs.length == 0) {
            txtQualification.setVisibility(View.GONE);
            listViewReq.setVisibility(View.GONE);
        }

        // With an empty array this loop does nothing and the adapter gets zero rows, which matches
        // the hidden list.
        Location[] locations = new Location[reqs.length];

        for (int i = 0; i < reqs.length; i++) {
            locations[i] = new Location(reqs[i], "");
        }

        ServicesAdapter adapter = new ServicesAdapter(this, locations);
        listViewReq.setAdapter(adapter);

        txtReq.setText(title);


        TextView txtOnlineApplication = (TextView) findViewById(R.id.textViewOnlineApplication);

        txtOnlineApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https URI lets the system choose a browser, so the page is
                // not loaded inside this app.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.mercurydrug.com/job-application.html"));
                startActivity(i);
            }
        });
    }

}
