/*
 * Shows the store list and a map of nearby stores. onCreate asks for location permission if
 * neither fine nor coarse is held, and starts a request for the full store list that fills the
 * ListView. If the GPS tracker has a fix, it also sends that position to the near-me service. The
 * map is prepared asynchronously, so a near-me reply that arrives before onMapReady is parked in
 * nearMeResult and replayed there. Otherwise each returned store goes through setUpMap, which
 * frames the camera and adds a marker whose snippet carries the store's JSON for
 * InfoWindowAdapterMarker to read back.
 */
package com.telnera.mercurydrug.storelocator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telnera.mercurydrug.FragmentTransitionActivity;
import com.telnera.mercurydrug.GPSTracker;
import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.storelocator.search.SearchBranchActivity;
import com.telnera.mercurydrug.storelocator.branch.BranchesLocationActivity;
import com.telnera.mercurydrug.storelocator.branch.BranchesLocationAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreLocatorActivity extends FragmentTransitionActivity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    ListView listView;

    View parentView, progressView;

    /**
     * Filled by locationRequestListener and read by onItemClick; it is the same array handed to
     * the adapter, so a row position indexes it directly.
     */
    Location[] locations;

    /**
     * Set from the GPS tracker in onCreate, then overwritten in setUpMap whenever the map reports
     * its own location fix.
     */
    double currentLatitude;
    double currentLongitude;
    /**
     * Tags the permission request so onRequestPermissionsResult can recognise its reply.
     */
    private final int REQUEST_CODE = 99;

    /**
     * Null until onMapReady runs; nearMeRequestListener tests this before touching the map.
     */
    GoogleMap googleMap;
    String nearMeResult; // a near-me reply that came before the map was ready

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        getSupportActionBar().setIcon(android.R.color.transparent);


        setContentView(R.layout.store_locator);
        // Asks only when neither location permission is granted, and the request names fine
        // location alone.
        if (!checkPermission()) {
            makeRequest();
        }
        parentView = findViewById(R.id.parentView);
        progressView = findViewById(R.id.progressView);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);

        // Get a handle to the fragment and register the callback.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later. If the near-me reply has already come, it is passed to the same
        // listener now so its markers are still drawn.
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap g) {
                googleMap = g;
                // Set before any marker exists, so tapping a marker shows the store layout instead
                // of a plain title and snippet.
                googleMap.setInfoWindowAdapter(new InfoWindowAdapterMarker(getApplicationContext()));
                if (nearMeResult != null) {
                    nearMeRequestListener.onPostExecute(nearMeResult);
                }
            }
        });

        // Does not depend on location: the full store list loads whether or not a position is
        // available.
        HttpRequest httpRequest = new HttpRequest("https://api.storefinder.example/app/index.php/location");
        httpRequest.setHttpRequestListener(locationRequestListener);
        httpRequest.execute();


        GPSTracker gpsTracker = new GPSTracker(this);
        // Without a fix no near-me request is sent, so the map gets no store markers; the settings
        // alert lets the user turn location on.
        if (gpsTracker.canGetLocation()) {
            currentLatitude = gpsTracker.getLatitude();
            currentLongitude = gpsTracker.getLongitude();
            requestNearMe();
        } else {
            gpsTracker.showSettingsAlert();
        }

    }
    private boolean checkPermission() {
        // Either fine or coarse permission counts as enough.
        return (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED);
    }

    private void makeRequest() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && checkPermission()) {
            // onCreate read no position without the permission: start again with it
            recreate();
        }
    }

    private void setUpMap(Location locationMarker, double lat1, double long1, JSONObject obj) {
        // Draws nothing when neither location permission is held, because enabling the my-location
        // layer requires one of them.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // When the map has its own fix, it replaces the tracker's coordinates so the camera
        // centres on the newer position.
        android.location.Location lastLocation = googleMap.getMyLocation();
        if (lastLocation != null) {
            currentLatitude = lastLocation.getLatitude();
            currentLongitude = lastLocation.getLongitude();
        }
        LatLng current = new LatLng(currentLatitude, currentLongitude);
        // Zooming to 15 first gives the projection a known scale for the pixel maths that follows.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));

        LatLng location1 = new LatLng(lat1, long1);

        // Both positions are converted to screen pixels so their distance can be measured on the
        // current view.
        Point p1 = googleMap.getProjection().toScreenLocation(location1);
        Point p2 = googleMap.getProjection().toScreenLocation(current);

        int dx = p2.x - p1.x;
        int dy = p2.y - p1.y;

        // Square around the current position that is large enough to contain the store
        double d = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        // Half the side of the square is the pixel distance, so the store always lies inside it.
        // For example, dx 30 and dy 40 give d 50, placing the corners 50 px each way from the
        // current point; the camera then fits those corners with no padding.
        int length = (int) d;
        Point p3 = new Point(p2.x + length, p2.y + length);
        Point p4 = new Point(p2.x + length, p2.y - length);
        Point p5 = new Point(p2.x - length, p2.y + length);
        Point p6 = new Point(p2.x - length, p2.y - length);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(googleMap.getProjection().fromScreenLocation(p3));
        builder.include(googleMap.getProjection().fromScreenLocation(p4));
        builder.include(googleMap.getProjection().fromScreenLocation(p5));
        builder.include(googleMap.getProjection().fromScreenLocation(p6));
        LatLngBounds bounds = builder.build();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));

        // An is24 value of exactly 1 picks the 24-hour pin; any other value gets the regular pin.
        if (locationMarker.is24 == 1) {

            // The whole store JSON goes into the snippet so the info window can later read the
            // branch, address, hours and phone from it.
            googleMap.addMarker(new MarkerOptions()
                    .position(location1)
                    .title(locationMarker.title)
                    .snippet(obj.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mpin242x)));
        } else {
            googleMap.addMarker(new MarkerOptions()
                    .position(location1)
                    .title(locationMarker.title)
                    .snippet(obj.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mpin2x)));
        }
        // Set again for every store. Returning false lets the map also run its default click
        // handling after showing the info window.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                return false;
            }
        });
    }

    HttpRequest.HttpRequestListener locationRequestListener = new HttpRequest.HttpRequestListener() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Expects a top-level object with a locations array whose entries each carry area
                // and link.
                JSONArray array = new JSONObject(result).getJSONArray("locations");
                locations = new Location[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    locations[i] = new Location(obj.getString("area"), obj.getString("link"));
                }
                // Reached only when every entry parses; on an exception the catch just prints it,
                // so the progress view stays up and the list stays empty.
                listView.setAdapter(new BranchesLocationAdapter(StoreLocatorActivity.this, locations));
                progressView.setVisibility(View.GONE);
                parentView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes locations directly, and the clicked branch's link is passed on for
        // the branch screen.
        Location location = locations[position];
        Intent intent = new Intent(this, BranchesLocationActivity.class);
        intent.putExtra("link", location.link);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Uri.encode escapes spaces and reserved characters so the query fits as one path segment;
        // returning true tells SearchView the submit is handled.
        String url = "https://api.storefinder.example/app/index.php/searchloc/" + Uri.encode(query);
        Intent intent = new Intent(this, SearchBranchActivity.class);
        intent.putExtra("link", url);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes and suggestion events to SearchView's default
        // handling.
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    HttpRequest.HttpRequestListener nearMeRequestListener = new HttpRequest.HttpRequestListener() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String result) {
            // The map is not ready yet, so keep the raw reply for onMapReady to replay.
            if (googleMap == null) {
                nearMeResult = result;
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);

                JSONArray array = jsonObject.getJSONArray("locations");
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Each entry needs branch, link, is24, latitude and longitude. A missing key
                    // throws and ends the loop, so stores after it get no marker.
                    Location location = new Location(obj.getString("branch"), obj.getString("link"), obj.getInt("is24"));
                    // setUpMap moves the camera for every store, so the final view is framed
                    // around the last store in the array.
                    setUpMap(location, obj.getDouble("latitude"), obj.getDouble("longitude"), obj);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void requestNearMe() {

        // The path puts longitude before latitude; for example, longitude 121.0 and latitude 14.5
        // give .../nearme/121.0/14.5.
        HttpRequest httpRequest = new HttpRequest(
                "https://api.storefinder.example/app/index.php/nearme/"+currentLongitude+"/"+currentLatitude);
        httpRequest.setHttpRequestListener(nearMeRequestListener);
        httpRequest.execute();

    }
    /**
     * Supplies the pop-up body for store markers. Returning null from getInfoWindow keeps the
     * map's default bubble frame and uses getInfoContents for what goes inside.
     */
    public class InfoWindowAdapterMarker implements GoogleMap.InfoWindowAdapter {

        private Context mContext;
        private Marker markerShowingInfoWindow;

        public InfoWindowAdapterMarker(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            markerShowingInfoWindow = marker;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is given; the map takes the returned view as the bubble's contents.
            View itemView = inflater.inflate(R.layout.pop_up_marker, null);

            TextView textViewStoreName = (TextView) itemView.findViewById(R.id.textViewStoreName);
            TextView textAddress = (TextView) itemView.findViewById(R.id.textAddress);
            TextView textHours = (TextView) itemView.findViewById(R.id.textHours);
            TextView textPhone = (TextView) itemView.findViewById(R.id.textPhone);

            try {
                // The marker snippet holds the store's JSON object
                JSONObject jsonObject = new JSONObject(marker.getSnippet());
                textViewStoreName.setText(jsonObject.getString("branch"));
                textAddress.setText(jsonObject.getString("address"));
                textHours.setText(jsonObject.getString("storehours"));
                textPhone.setText(jsonObject.getString("telephone1"));
            } catch (Exception e) {
                // From the first missing key onward, the remaining fields keep the layout's
                // defaults, and the view is still returned.
                Log.e("StoreLocatorActivity", "JSON exception", e);
            }

            return itemView;
        }
    }


}
