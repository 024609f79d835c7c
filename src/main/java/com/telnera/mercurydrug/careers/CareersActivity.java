/*
 * Lists three career categories and, on a tap, opens CareerFormActivity with that category's
 * requirement lines and a title. The categories are Location objects with an empty second field so
 * that GamotPadalaAdapter can show them. onItemClick maps the tapped position to a fixed
 * requirement array and title. switchActivity packs both into the intent extras "req" and "title"
 * that the form reads.
 */
package com.telnera.mercurydrug.careers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.services.gamotpadala.GamotPadalaAdapter;

public class CareersActivity extends TransitionActivity implements AdapterView.OnItemClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");


        // Setting only DISPLAY_SHOW_CUSTOM turns off the default title and shows the actionbar
        // layout in its place.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.careers);


        ListView listView = (ListView) findViewById(R.id.listView);


        // Array order fixes the click positions: 0 is License Professional, 1 is Store Team and 2
        // is Head Office, matching cases 0 to 2 in onItemClick.
        Location[] locations = new Location[3];
        locations[0] = new Location("License Professional", "");
        locations[1] = new Location("Store Team", "");
        locations[2] = new Location("Head Office", "");
        GamotPadalaAdapter adapter = new GamotPadalaAdapter(this, locations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each Head Office entry becomes one list row holding a job name, a newline and its
        // qualification, so one row can span several lines. The array is built on every click but
        // is passed only for position 2.
        String[] reqsHeadOffice = {"Accounting Clerks:\nGraduate of Accounting or Accountancy\n",
                "Human Resource Assistants:\nGraduate of any four-year course\n",
                "AutoCAD Operators:\nGraduate of BS Architecture, BS Mechanical Engineering or \nCivil Engineering or TESDA-accredited\n",
                "Electricians:\nGraduate of BS Industrial Technology major in Electrical Technology \nor BS Electrical Engineering, or TESDA-accredited NC2\n",
                "Air-con Technicians:\nGraduate of Aircon Technician course or TESDA-accredited NC2"
        };


        // Position is the row index in the adapter, and each case passes a requirement array and a
        // title. Case 0 sends an empty array, which makes CareerFormActivity hide its
        // qualification heading and list. Case 1 sends a single line.
        switch (position) {
            case 0:
                switchActivity(CareerFormActivity.class, new String[0], "Pharmacists | Civil Engineer | Electrical Engineer | Architects");
                break;
            case 1:
                switchActivity(CareerFormActivity.class, new String[]{"Graduate of any four-year course"}, "Pharmacy Assistants | Cashiers | Customer Service Assistants");
                break;
            case 2:
                switchActivity(CareerFormActivity.class, reqsHeadOffice, "Head Office");
                break;

            case 3:
                switchActivity(CareerFormActivity.class, new String[]{"College Graduate", "Female: single,  at least 4\'10\" tall", "20/30 vision"}, "Cashiers");
                break;

            case 4:
                switchActivity(CareerFormActivity.class, new String[]{"BS Accountancy graduate", "Computer literate", "Male: at least 5\'2\" tall ", "Female: single,  at least 4\'10\" tall"}, "Accounting Clerks");
                break;

            case 5:
                switchActivity(CareerFormActivity.class, new String[]{"Licensed civil engineer", "Male: at least 5\'2\" tall "}, "Civil Engineers");
                break;

            case 6:
                switchActivity(CareerFormActivity.class, new String[]{"Licensed architects", "Male: at least 5\'2\" tall "}, "Architects");
                break;

            case 7:
                switchActivity(CareerFormActivity.class, new String[]{"College graduate ", "With training in safety and security"}, "Industrial Safety & Security Personnel");
                break;

            case 8:
                switchActivity(CareerFormActivity.class, new String[]{"Graduate of Architecture or Civil Engineering", "Male: at least 5\'2\" tall "}, "Estimators");
                break;

            case 9:
                switchActivity(CareerFormActivity.class, new String[]{"Graduate of Electrician course", "Male: at least 5\'2\" tall "}, "Electricians");
                break;



        }
    }

    /**
     * The target class is a parameter, but the two extras set here are the keys CareerFormActivity
     * reads. The String array is stored as a string-array extra, so the receiver must read it with
     * getStringArrayExtra.
     */
    public void switchActivity(Class<? extends Activity> t, String[] reqs, String title) {
        Intent i = new Intent(this, t);
        i.putExtra("req", reqs);
        i.putExtra("title", title);
        startActivity(i);
    }
}
