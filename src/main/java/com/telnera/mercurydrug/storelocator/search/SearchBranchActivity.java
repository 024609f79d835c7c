/*
 * Lists branches returned by a search request and opens BranchInfoActivity with the tapped
 * branch's details passed directly. onPostExecute builds two parallel structures from the
 * "locations" array. One is Location objects for BranchesLocationAdapter; the other is records,
 * which holds every field of each entry as a string. onItemClick looks up the same position in
 * records and copies each field into an intent extra, which BranchInfoActivity's no-link path
 * reads by name.
 */
package com.telnera.mercurydrug.storelocator.search;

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
import com.telnera.mercurydrug.storelocator.branch.BranchInfoActivity;
import com.telnera.mercurydrug.storelocator.branch.BranchesLocationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBranchActivity extends TransitionActivity implements HttpRequest.HttpRequestListener,AdapterView.OnItemClickListener {
	
	ListView listView;
	View progressView;
	
	Location[] locations;
	
	/**
	 * One key-value map per result, kept in the same order as locations so that a list position
	 * indexes both.
	 */
	ArrayList<HashMap<String,String>> records;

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
			locations 		= new Location[array.length()];
			
			records = new ArrayList<HashMap<String,String>>();
			
			for(int i=0;i<array.length();i++){
				
				JSONObject object = array.getJSONObject(i);
				// Only the name is needed for the row, so the link is left empty; the full record
				// travels through records.
				locations[i] = new Location(object.getString("branch"),"");
				
				HashMap<String,String> hashMap = new HashMap<String,String>();
				
				
				Iterator<String> iterator = object.keys();
				while(iterator.hasNext()){
					String key = iterator.next();
					// optString turns every value, numbers such as latitude included, into a
					// string, which matches the getStringExtra calls on the receiving side.
					String value = object.optString(key);
					
					hashMap.put(key, value);
				}
				
				records.add(hashMap);
			}

	
			listView.setAdapter(new BranchesLocationAdapter(this, locations));
		
			progressView.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		
	
		HashMap<String,String> hashMap = records.get(position);
		
		Intent intent = new Intent(this,BranchInfoActivity.class);
		for (Map.Entry<String, String> entry : hashMap.entrySet()) {
		    String key = entry.getKey();
		    String value = entry.getValue();
		    
		    // Keys become extra names unchanged; if a record carries a "link" key,
		    // BranchInfoActivity fetches from it instead of reading the other extras.
		    intent.putExtra(key, value);
		}
		
		startActivity(intent);
	}

}
