package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.model.Branch;
import com.telnera.mercurydrug.model.City;
import com.telnera.mercurydrug.model.OrderItem;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.Region;
import com.telnera.mercurydrug.model.Store;

import java.util.List;

public class BranchSelectionActivity extends TransitionActivity {

    private ProgressDialog mProgressDialog;

    private Spinner spRegion, spCity, spBranch;
    private TextView btnNext;
    private RawCheckout mCheckout;
    private Region mRegion;
    private City mCity;
    private Store mStore;

    private static final String TAG = "BranchSelectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_branch_selection);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));

        spRegion = findViewById(R.id.spRegion);
        spCity = findViewById(R.id.spCity);
        spBranch = findViewById(R.id.spBranch);
        btnNext = getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    validate();
            }
        });

        mCheckout = (RawCheckout) getIntent().getExtras()
                .getSerializable(getString(R.string.check_out_tag));

        for (OrderItem orderItem : mCheckout.getOrderItems()) {
            Log.e(TAG, orderItem.getProductDescription());
        }

        loadRegion();

    }

    public void validate(){


        final Branch branch = new Branch();
        branch.setRegion(mRegion);
        branch.setCity(mCity);
        branch.setStore(mStore);

        mCheckout.setBranch(branch);
        mCheckout.setEdited(false);
        final Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra(getString(R.string.check_out_tag), mCheckout);
        startActivity(intent);


    }

    public void loadRegion() {

    }

    public void insertRegions(final List<Region> regions) {

    }

    public void loadCities(final int region_id) {

    }

    public void insertCities(final List<City> cities) {

    }

    public void insertStore(final List<Store> stores) {

    }
}
