/*
 * Shows a list of promotions fetched from a remote endpoint and opens a fixed detail screen when
 * certain entries are tapped. onCreate sets the custom action bar and the layout, registers this
 * activity as the click and request listener, and starts the request. onPostExecute parses the
 * response's promos array into title/link pairs, stores them in locations and hands that array to
 * a list adapter. onItemClick reads the same array by position, so taps only work once the
 * response has been parsed.
 */
package com.telnera.mercurydrug.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.services.ServicesAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoActivity extends TransitionActivity implements AdapterView.OnItemClickListener, HttpRequest.HttpRequestListener {

	ListView listView;
	/**
	 * Filled only in onPostExecute, with entries in the same order as the list rows.
	 */
	Location[] locations;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

		setContentView(R.layout.promo);
		listView = findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		HttpRequest request = new HttpRequest("https://shop.example/app/index.php/promos", true);
        request.setHttpRequestListener(this);
		request.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Location location = locations [position];

		// Entries are matched on their exact title text; a tap on any other title does nothing.
		if (location.title.equals("Suki Sabado Special")) {
			switchActivity(SukiSabadoSpecialActivity.class);
		} else if (location.title.equals("Suki Points")) {
			switchActivity(SukiExtraPointsActivity.class);
		}
	}

	public void switchActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String data) {

		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonArray = jsonObject.getJSONArray("promos");

			// The array is sized from the JSON array, so JSON element i becomes row i.
			locations = new Location[jsonArray.length()];

			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject locationObject = jsonArray.getJSONObject(i);

				String title = locationObject.getString("title");
				String link = locationObject.getString("link");

				Location location = new Location(title, link);
				locations[i] = location;
			}

			// The adapter is attached only after every entry has parsed; a failure on any entry
			// leaves the list with no adapter.
			listView.setAdapter(new ServicesAdapter(PromoActivity.this, locations));

		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
