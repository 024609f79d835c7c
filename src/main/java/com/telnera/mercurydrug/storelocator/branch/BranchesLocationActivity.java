/*
 * Lists the branches fetched from the URL in the "link" extra and opens BranchInfoActivity for the
 * one tapped. onCreate starts the HttpRequest with this activity as listener. onPostExecute turns
 * the "locations" array into Location objects, each holding a name and a per-branch link, and
 * shows them through BranchesLocationAdapter. onItemClick then forwards the tapped entry's link.
 */
package com.telnera.mercurydrug.storelocator.branch;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchesLocationActivity extends TransitionActivity implements HttpRequest.HttpRequestListener,AdapterView.OnItemClickListener{
	
	ListView listView;
	View progressView;
	
	Location[] locations;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("");
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		
		setContentView(R.layout.stores_location);
		
		progressView = findViewById(R.id.progressView);
		
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		
		String link = getIntent().getStringExtra("link");
		
		HttpRequest request = new HttpRequest(link, true);
		request.setHttpRequestListener(this);
		request.execute();

	}

	@Override
	public void onPreExecute() {}
	
	@Override
	public void onPostExecute(String result) {

		try {
			
			JSONObject json = new JSONObject(result);
			JSONArray array = json.getJSONArray("locations");
			// The list reports positions to onItemClick in this array's order, so the index used
			// there picks the matching entry.
			locations 		= new Location[array.length()];
			
			for(int i=0;i<array.length();i++){
				
				JSONObject object = array.getJSONObject(i);
				// Every entry must carry "branch" and "link"; a missing key throws, and the catch
				// leaves the list hidden behind the progress view.
				locations[i] = new Location(object.getString("branch"), object.getString("link"));
				
			}

			listView.setAdapter(new BranchesLocationAdapter(this, locations));
		
			progressView.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		Location location = locations[position];
		Intent intent = new Intent(this,BranchInfoActivity.class);
		intent.putExtra("link", location.link);
		startActivity(intent);
		
	}

}
