/*
 * Lets the user pick a region, then a city, then a store from three chained spinners, each list
 * fetched from the branches server, and forwards the choice inside the RawCheckout to
 * CheckoutActivity. onCreate reads the checkout from the intent and calls loadRegion. Selecting a
 * region loads cities, selecting a city loads stores, and each reply fills the next spinner. The
 * current Region, City and Store are kept in fields that validate packs into a Branch. Each
 * request shows the shared progress dialog, which Loaded dismisses on every reply or failure.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.model.Branch;
import com.telnera.mercurydrug.model.City;
import com.telnera.mercurydrug.model.CityList;
import com.telnera.mercurydrug.model.OrderItem;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.Region;
import com.telnera.mercurydrug.model.RegionList;
import com.telnera.mercurydrug.model.Store;
import com.telnera.mercurydrug.model.StoreList;
import com.telnera.mercurydrug.network.NetworkUtil;
import com.telnera.mercurydrug.network.RetrofitInterface;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchSelectionActivity extends TransitionActivity {

    private ProgressDialog mProgressDialog;

    private Spinner spRegion, spCity, spBranch;
    private TextView btnNext;
    private RawCheckout mCheckout;
    private Region mRegion;
    private City mCity;
    private Store mStore;
    /**
     * Built in loadRegion and reused by the city and store requests, so those work only after
     * loadRegion has built it without throwing.
     */
    private RetrofitInterface mBranches;

    private static final String TAG = "BranchSelectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_branch_selection);

        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the spinners stay blocked while a request runs until Loaded dismisses
        // the dialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));

        spRegion = findViewById(R.id.spRegion);
        spCity = findViewById(R.id.spCity);
        spBranch = findViewById(R.id.spBranch);
        // The Next button lives in the custom action bar view, so setCustomView must run before
        // this lookup.
        btnNext = getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    validate();
            }
        });

        // Precondition: the starting intent must carry a RawCheckout with a non-null item list
        // under the check_out_tag key, because the loop below reads that list at once.
        mCheckout = (RawCheckout) getIntent().getExtras()
                .getSerializable(getString(R.string.check_out_tag));

        for (OrderItem orderItem : mCheckout.getOrderItems()) {
            Log.e(TAG, orderItem.getProductDescription());
        }

        loadRegion();

    }

    /**
     * Packs whatever region, city and store are currently held into a Branch; a spinner that has
     * not yet reported a selection contributes null.
     */
    public void validate(){


        final Branch branch = new Branch();
        branch.setRegion(mRegion);
        branch.setCity(mCity);
        branch.setStore(mStore);

        mCheckout.setBranch(branch);
        // A fresh branch choice always clears the edited flag before the checkout moves on to
        // CheckoutActivity.
        mCheckout.setEdited(false);
        final Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra(getString(R.string.check_out_tag), mCheckout);
        startActivity(intent);


    }

    public void loadRegion() {
        mProgressDialog.show();
        try {
            // Building the client can throw certificate, key store or I/O errors; any of them
            // logs, dismisses the dialog and leaves the screen as a failed request does.
            mBranches = NetworkUtil.getRetrofit(getString(R.string.base_url_branches), this);
            mBranches.loadRegions().enqueue(new Loaded<RegionList>() {
                @Override
                void onLoaded(RegionList body) {
                    insertRegions(body.getRegion());
                }
            });
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException |
                KeyManagementException e) {
            Log.e(TAG, "Exception Regions", e);
            mProgressDialog.dismiss();
            onBackPressed();
        }
    }

    /**
     * Spinner labels are the region areas in list order, so spinner position p maps back to
     * regions.get(p).
     */
    public void insertRegions(final List<Region> regions) {
        List<String> items = new ArrayList<>();
        for (Region item : regions) {
            items.add(item.getArea());
        }
        spRegion.setAdapter(spinnerAdapter(items));
        // Android reports the initial selection once the adapter is set, so region 0 loads its
        // cities without a tap, and the chain continues through city 0 to the stores.
        spRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mRegion = regions.get(position);
                loadCities(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The city request uses the selected region's area as a path segment, for example
     * location/<area>, so mRegion must be set first, which the region listener does just before
     * calling this.
     */
    public void loadCities(final int region_id) {
        mProgressDialog.show();
        mBranches.loadCities(mRegion.getArea()).enqueue(new Loaded<CityList>() {
            @Override
            void onLoaded(CityList body) {
                insertCities(body.getCityList());
            }
        });
    }

    /**
     * As with regions, spinner position p maps to cities.get(p); choosing a city requests its
     * stores by province, for example province/<province>.
     */
    public void insertCities(final List<City> cities) {
        List<String> items = new ArrayList<>();
        for (City item : cities) {
            items.add(item.getProvince());
        }
        spCity.setAdapter(spinnerAdapter(items));
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCity = cities.get(position);
                mProgressDialog.show();
                mBranches.loadStores(mCity.getProvince()).enqueue(new Loaded<StoreList>() {
                    @Override
                    void onLoaded(StoreList body) {
                        insertStore(body.getStoreList());
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Choosing a store only records mStore for validate; no further request is made.
     */
    public void insertStore(final List<Store> stores) {
        List<String> items = new ArrayList<>();
        for (Store item : stores) {
            items.add(item.getBranch());
        }
        spBranch.setAdapter(spinnerAdapter(items));
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mStore = stores.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The closed spinner uses the platform simple item layout, while the open list uses the
     * support dropdown layout.
     */
    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * A reply of the branches server: the body on success; on an error, as RegistrationActivity does,
     * the screen closes.
     */
    private abstract class Loaded<T> implements Callback<T> {

        abstract void onLoaded(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The dialog is dismissed before the status is checked, so it closes on both success
            // and error.
            mProgressDialog.dismiss();
            // isSuccessful covers HTTP codes 200 to 299; any other code, for example 404, is
            // logged with its number and the screen goes back.
            if (response.isSuccessful()) {
                onLoaded(response.body());
            } else {
                Log.e(TAG, "Branches server error " + response.code());
                onBackPressed();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network failures and failures to read the reply arrive here, not in onResponse.
            Log.e(TAG, "Unable to reach the branches server", t);
            mProgressDialog.dismiss();
            onBackPressed();
        }
    }
}
