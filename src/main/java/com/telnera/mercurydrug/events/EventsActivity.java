/*
 * Fetches store advisories from a remote endpoint and lists them by title. Tapping one opens
 * ReturnListSelectedActivity with that advisory's link and title. onCreate starts an HttpRequest
 * with this activity as its listener. onPostExecute parses the response into the locations field,
 * which both the adapter and onItemClick read, so list rows and array entries share the same
 * index.
 */
package com.telnera.mercurydrug.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.httpquery.ReturnListAdapter;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsActivity extends TransitionActivity implements AdapterView.OnItemClickListener, HttpRequest.HttpRequestListener {
    ListView listView;
    TextView titleView;
    /**
     * Null until onPostExecute parses a response. Rows appear only after the adapter is set, so a
     * click happens only once the array is filled.
     */
    Location[] locations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.return_list);


        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.listTitle);


        titleView.setText("Store Advisories");

        HttpRequest request = new HttpRequest("https://www.telnera.net/mdc/index.php/newadvisories", true);
        request.setHttpRequestListener(this);
        request.execute();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String message) {
        //get values
        try {
            // The response must be an object with an "events" array whose items each have "title"
            // and "link" strings. A missing key or malformed text throws, is caught below and
            // leaves the list without an adapter, so nothing is shown.
            JSONObject jsonObject = new JSONObject(message);
            JSONArray events = jsonObject.getJSONArray("events");
            locations = new Location[events.length()];
            for (int i = 0; i < events.length(); i++) {
                JSONObject data = events.getJSONObject(i);
                locations[i] = new Location(data.getString("title"), data.getString("link"));
            }
            ReturnListAdapter adapter = new ReturnListAdapter(this, locations);
            listView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same array the adapter was built from.
        Location location = locations[position];

        Intent i = new Intent(this, ReturnListSelectedActivity.class);
        i.putExtra("link", location.link);
        i.putExtra("title", location.title);
        startActivity(i);

    }
}
