/*
 * Shows one branch's name, address, phone numbers and store hours next to a map pinned at its
 * coordinates. onCreate sets up the views and requests the map asynchronously, then takes one of
 * two paths. With a "link" extra it fetches JSON through HttpRequest, which onPostExecute parses.
 * Without one, it reads each field from its own intent extra. Both paths join up to four telephone
 * fields and pass everything to plotData, which fills the text views and places a marker and
 * camera on the shared googleMap field.
 */
package com.telnera.mercurydrug.storelocator.branch;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telnera.mercurydrug.FragmentTransitionActivity;
import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class BranchInfoActivity extends FragmentTransitionActivity implements HttpRequest.HttpRequestListener{
	
	View parentView;
	View progressView;
	
	TextView textViewBranch;
	TextView textViewAddress;
	TextView textViewTelephone;
	TextView textViewStoreHours;
	
	Location[] locations;
	
	/**
	 * Set only inside onMapReady; addMarker and moveMap both use it, so plotData keeps the pins it
	 * is given before the map callback has run in pendingPins, and onMapReady places them.
	 */
	GoogleMap googleMap;
	ArrayList<LatLng> pendingPins = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setTitle("");
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		
		setContentView(R.layout.branch_location);
		
		parentView 	  = findViewById(R.id.parentView);
		progressView  = findViewById(R.id.progressView);
		
		textViewBranch 		= (TextView) findViewById(R.id.textViewBranch);
		textViewAddress 	= (TextView) findViewById(R.id.textViewAddress);
		textViewTelephone 	= (TextView) findViewById(R.id.textViewTelephone);	
		textViewStoreHours 	= (TextView) findViewById(R.id.textViewStoreHours);	

		
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);

		if (mapFragment != null) {
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap mGoogleMap) {
					googleMap = mGoogleMap;
					// Gestures and zoom controls are off, so the map only shows the pin at the
					// camera position that moveMap sets.
					googleMap.getUiSettings().setAllGesturesEnabled(false);
					googleMap.getUiSettings().setZoomControlsEnabled(false);
					for (LatLng latlng : pendingPins) {
						addMarker(latlng);
						moveMap(latlng);
					}
			
				}
			});
		}	

		
		/*
		 * Get Intent
		 */
		
		String link = getIntent().getStringExtra("link");
		
		// A "link" extra, as BranchesLocationActivity sends, means the details come from the
		// server; otherwise the caller must pass each field as its own string extra.
		if(link != null){
			HttpRequest request = new HttpRequest(link,true);
			request.setHttpRequestListener(this);
			request.execute();
		}else{
			// get all extras
			
			String branch 		= getIntent().getStringExtra("branch");
			String address		= getIntent().getStringExtra("address");
			String storehours	= getIntent().getStringExtra("storehours");
			String telephone1	= getIntent().getStringExtra("telephone1");
			String telephone2	= getIntent().getStringExtra("telephone2");
			String telephone3	= getIntent().getStringExtra("telephone3");
			String telephone4	= getIntent().getStringExtra("telephone4");
			String telephone 	= "";
			
			// Missing or empty numbers are skipped and the rest are joined with " / ": telephone1
			// "111", telephone2 absent and telephone3 "333" give "111 / 333".
			if(telephone1 != null && !telephone1.equals("")){
				telephone += telephone1;	
			}
			
			if(telephone2 != null && !telephone2.equals("")){
				telephone += (telephone.isEmpty() ? "" : " / ")+telephone2;	
			}
			
			if(telephone3 != null && !telephone3.equals("")){
				telephone += (telephone.isEmpty() ? "" : " / ")+telephone3;	
			}
			
			if(telephone4 != null && !telephone4.equals("")){
				telephone += (telephone.isEmpty() ? "" : " / ")+telephone4;	
			}
			
			
			double latitude,longitude;
			String strLatitude = getIntent().getStringExtra("latitude");
			String strLongitude = getIntent().getStringExtra("longitude");
			
			// When both coordinates are absent the pin goes to 0,0; otherwise both strings are
			// parsed as decimal degrees.
			if(strLatitude == null && strLongitude == null){
				latitude = 0;
				longitude = 0;
			}else{
				latitude = Double.parseDouble(strLatitude);
				longitude = Double.parseDouble(strLongitude);	
			}
			

			plotData(branch, address, storehours, telephone,latitude,longitude);
			
			
			
			progressView.setVisibility(View.GONE);
			parentView.setVisibility(View.VISIBLE);
		
		}
	
	}

	@Override
	public void onPostExecute(String result) {
		
		
		try {
			
			// Expects an object whose "locations" array holds branch records; any parse error, or
			// a missing branch, address or storehours key, is caught below and leaves the progress
			// view showing.
			JSONObject json = new JSONObject(result);
			JSONArray array = json.getJSONArray("locations");
			
			for(int i=0;i<array.length();i++){
				
				JSONObject object = array.getJSONObject(i);
				
				// optString yields "" for absent keys, so the checks below only test for empty,
				// unlike the null-and-empty tests on the extras path.
				String telephone1 = object.optString("telephone1");
				String telephone2 = object.optString("telephone2");
				String telephone3 = object.optString("telephone3");
				String telephone4 = object.optString("telephone4");
				String telephone = "";
				
				if(!telephone1.equals("")){
					telephone += telephone1;	
				}
				
				if(!telephone2.equals("")){
					telephone += (telephone.isEmpty() ? "" : " / ")+telephone2;	
				}
				
				if(!telephone3.equals("")){
					telephone += (telephone.isEmpty() ? "" : " / ")+telephone3;	
				}
				
				if(!telephone4.equals("")){
					telephone += (telephone.isEmpty() ? "" : " / ")+telephone4;	
				}
				
				
				// optDouble yields NaN when a coordinate is missing or not numeric.
				double latitude = object.optDouble("latitude");
				double longitude = object.optDouble("longitude");
				
				// Runs once per array entry: each call overwrites the text views and adds another
				// marker, so with several entries the last one's text and camera position are what
				// remain.
				plotData(object.getString("branch"), object.getString("address"), object.getString("storehours"), telephone,latitude,longitude);
		
				
				progressView.setVisibility(View.GONE);
				parentView.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreExecute() {

	}

	public void plotData(String branch,String address,String storehours,String telephone,double latitude,double longitude){
		
		textViewBranch.setText(branch);
		textViewAddress.setText(address);
		textViewTelephone.setText(telephone);
		textViewStoreHours.setText(storehours);
		
		LatLng latlng = new LatLng(latitude, longitude);
		if (googleMap == null) {
			pendingPins.add(latlng);
			return;
		}
		addMarker(latlng);
		
		moveMap(latlng);
		
	}
	
	public void addMarker(LatLng latlng){
		MarkerOptions markerOpt = new MarkerOptions().position(latlng);
		googleMap.addMarker(markerOpt);
	}
	
	public void moveMap(LatLng latlng){
		// Zoom level 17 centres closely on the branch, and moveCamera jumps there without
		// animation.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, 17);
		googleMap.moveCamera(update);
	}

}
