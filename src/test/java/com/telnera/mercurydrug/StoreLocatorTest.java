/*
 * Robolectric tests for the store locator's map, area list, search and branch screens. `openAt`
 * grants location permission and simulates a GPS fix before building the screen, then polls until
 * the map has five markers and the main view is visible. The map is read through `getMapAsync`,
 * with the main looper drained so the callback runs. Other tests follow the path from areas to
 * branches to branch details, and from search to results to branch details. The last two tests
 * cover a permission granted after the request and the offer of location settings when no location
 * is available.
 */
package com.telnera.mercurydrug;

import static com.telnera.mercurydrug.Screens.follow;
import static com.telnera.mercurydrug.Screens.tapItem;
import static com.telnera.mercurydrug.Screens.text;
import static com.telnera.mercurydrug.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.telnera.mercurydrug.storelocator.StoreLocatorActivity;
import com.telnera.mercurydrug.storelocator.branch.BranchInfoActivity;
import com.telnera.mercurydrug.storelocator.branch.BranchesLocationActivity;
import com.telnera.mercurydrug.storelocator.search.SearchBranchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Runs on Robolectric, so the map fragment, location manager and dialogs work inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    /**
     * Grants permission and sets the location before `setup`, so the activity finds both when it
     * starts. Five markers plus a visible main view mark the point where loading is done.
     */
    private static StoreLocatorActivity openAt(double latitude, double longitude) {
        grantLocation();
        placeAt(latitude, longitude);
        StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
        waitFor(() -> map(activity).getMarkers().size() == 5 && activity.findViewById(R.id.parentView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Grants both the fine and the coarse location permission to the application through its
     * shadow.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Turns on the GPS provider and gives the location manager's shadow one fix at the given
     * coordinates.
     */
    private static void placeAt(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location);
    }

    /**
     * Holds the map in a one-element array, because a lambda cannot assign a local variable.
     * Draining the looper runs the callback if it was posted; otherwise the method returns null.
     */
    private static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Polls until the branch page's main view is visible, then checks its four text fields. It
     * also checks that exactly one marker sits at the branch's coordinates, to within 1e-9.
     */
    private static void assertBranchShown(BranchInfoActivity info) {
        waitFor(() -> info.findViewById(R.id.parentView).getVisibility() == View.VISIBLE);
        assertEquals("Ayala Center", text(info, R.id.textViewBranch));
        assertEquals("3 Ayala Avenue, Makati", text(info, R.id.textViewAddress));
        assertEquals("(02) 8000 1031 / (02) 8000 1032 / 0917 000 1033", text(info, R.id.textViewTelephone));
        assertEquals("Open 24 hours", text(info, R.id.textViewStoreHours));
        List<Marker> pins = map(info).getMarkers();
        assertEquals(1, pins.size());
        assertEquals(14.5510, pins.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.0240, pins.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void nearMePinsTheNearestBranchesAndShowsTheTappedOne() {
        // With the fix at these coordinates, marker 0 is the branch placed nearest, and its
        // latitude 14.5510 is compared to within 1e-9.
        StoreLocatorActivity activity = openAt(14.5547, 121.0244);
        GoogleMap map = map(activity);

        Marker nearest = map.getMarkers().get(0);
        assertEquals("Ayala Center", nearest.getTitle());
        assertEquals(14.5510, nearest.getPosition().latitude, 1e-9);
        // The first marker uses a different pin drawable from the second one.
        assertEquals(R.drawable.mpin242x, nearest.getIcon().getResourceId());
        Marker second = map.getMarkers().get(1);
        assertEquals("Poblacion", second.getTitle());
        assertEquals(R.drawable.mpin2x, second.getIcon().getResourceId());

        // The info window shows only the first phone number, while the branch page checked in
        // `assertBranchShown` lists all three numbers.
        map.tapMarker(nearest);
        View window = map.getInfoWindow();
        assertEquals("Ayala Center", text(window, R.id.textViewStoreName));
        assertEquals("3 Ayala Avenue, Makati", text(window, R.id.textAddress));
        assertEquals("Open 24 hours", text(window, R.id.textHours));
        assertEquals("(02) 8000 1031", text(window, R.id.textPhone));
    }

    @Test
    public void areasListTheirBranchesAndABranchShowsItsDetails() {
        StoreLocatorActivity activity = openAt(14.5547, 121.0244);
        ListView areas = activity.findViewById(R.id.listView);
        // The area list gets its adapter only after loading, so the test waits for it before
        // counting rows.
        waitFor(() -> areas.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parentView).getVisibility());
        assertEquals(2, areas.getAdapter().getCount());
        assertEquals("Central Luzon", text(areas.getAdapter().getView(1, null, areas), R.id.textView1));

        tapItem(areas, 0);
        BranchesLocationActivity area = follow(activity, BranchesLocationActivity.class);
        ListView branches = area.findViewById(R.id.listView);
        waitFor(() -> branches.getAdapter() != null);
        assertEquals(4, branches.getAdapter().getCount());
        // Position 2 is the third branch of the first area. The same position is tapped below to
        // open that branch's details.
        assertEquals("Ayala Center", text(branches.getAdapter().getView(2, null, branches), R.id.textView1));

        tapItem(branches, 2);
        assertBranchShown(follow(area, BranchInfoActivity.class));
    }

    @Test
    public void searchListsTheMatchesAndOpensTheTappedRecord() {
        StoreLocatorActivity activity = openAt(14.5547, 121.0244);
        SearchView search = activity.findViewById(R.id.searchView);
        // The query is percent-encoded into the `link` extra: space becomes %20, '#' becomes %23
        // and '/' becomes %2F. Reading it with `getNextStartedActivity` consumes that intent, so
        // it cannot be mistaken for the next search's intent.
        search.setQuery("Ayala #3/F", true);
        assertEquals("https://api.storefinder.example/app/index.php/searchloc/Ayala%20%233%2FF",
                shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        search.setQuery("AYALA", true);

        // `peek` leaves the intent in the queue, so `follow` can still consume it on the next
        // line.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals("https://api.storefinder.example/app/index.php/searchloc/AYALA", intent.getStringExtra("link"));
        SearchBranchActivity results = follow(activity, SearchBranchActivity.class);
        ListView list = results.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        tapItem(list, 0);
        assertBranchShown(follow(results, BranchInfoActivity.class));
    }

    @Test
    public void nearMeLoadsOnceTheLocationIsGranted() {
        ActivityController<StoreLocatorActivity> controller = Robolectric.buildActivity(StoreLocatorActivity.class).setup();
        // No permission was granted before `setup`, so the activity asks for it with request code
        // 99.
        assertEquals(99, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        grantLocation();
        placeAt(14.5547, 121.0244);
        // The permission-result callback is called by hand with the same code 99, after the grant
        // and the fix are in place, so the map then loads five markers.
        controller.get().onRequestPermissionsResult(99, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> map(controller.get()).getMarkers().size() == 5);
    }

    @Test
    public void withoutALocationTheSettingsAreOffered() {
        // No grant and no fix is set here, so the activity requests only fine location and shows
        // an alert.
        StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The positive button is expected to start the location-settings screen while the main
        // view also becomes visible, which the wait below checks.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && activity.findViewById(R.id.parentView).getVisibility() == View.VISIBLE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
