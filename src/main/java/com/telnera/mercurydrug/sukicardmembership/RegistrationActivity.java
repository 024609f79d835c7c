/*
 * Collects a membership registration form and hands it to an email app as a plain-text message. On
 * creation it wires the text fields, three fixed-choice spinners backed by array resources, a
 * birth-date picker and two consent check boxes, then starts a chain of network lookups. Regions
 * are fetched first, choosing a region fetches its cities, and choosing a city fetches its
 * branches, each step filling the next spinner and showing or dismissing the one shared progress
 * dialog. Spinner choices are cached in string fields that validate reads when it composes the
 * message. Any failed lookup dismisses the dialog and leaves the screen through onBackPressed.
 */
package com.telnera.mercurydrug.sukicardmembership;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.Validation;
import com.telnera.mercurydrug.fragment.DatePickerFragment;
import com.telnera.mercurydrug.model.City;
import com.telnera.mercurydrug.model.CityList;
import com.telnera.mercurydrug.model.Region;
import com.telnera.mercurydrug.model.RegionList;
import com.telnera.mercurydrug.model.Store;
import com.telnera.mercurydrug.model.StoreList;
import com.telnera.mercurydrug.network.NetworkUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends TransitionActivity{

    /**
     * Every one of these is checked in validate, copied into the message body and reset by clear.
     */
    private EditText txtFirstName, txtLastName, txtMiddleName, txtStreetNumber, txtStreetName, txtBarangay,
            txtCity, txtProvince, txtZipCode, txtHomeNumber, txtMobileNumber, txtEmail;

    /**
     * Region, city and branch are filled from network responses; gender, civil status and blood
     * type come from array resources.
     */
    private Spinner spRegion, spCity, spBranch, spGender, spCivilStatus, spBloodType;
    private ArrayAdapter<CharSequence> bloodTypeAdapter, genderAdapter, civilStatusAdapter;
    /**
     * Rebuilt from scratch on every response, so their contents always match the latest list
     * passed to insertRegions or insertCities.
     */
    private ArrayAdapter<String> regionAdapter, cityAdapter;
    ArrayAdapter<String> storeAdapter;
    private TextView txtBirthdate, txtAgreement, txtPersonalData;
    private CheckBox cbAgreement, cbPersonalData;
    private Button btnSubmit, btnClear;

    /**
     * Model objects for the current selection; their area and province values are the keys sent to
     * the next lookup.
     */
    private Region mRegion;
    private City mCity;
    private String gender;
    private String civilStatus;
    private String bloodType;
    /**
     * Region, city and store are null while their list is empty, and String.format then writes the
     * word null into the message.
     */
    private String region;
    private String city;
    private String store;
    private static final String TAG = "RegistrationActivity";
    private ProgressDialog mProgressDialog;
    /**
     * Request code the email chooser is started with.
     */
    private int REQUEST_CODE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is blanked because the custom layout set below takes over the action bar.
        setTitle("");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_registration);

        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the form cannot be used mid-lookup; every load method shows it and
        // each success or failure path dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));

        txtFirstName = (EditText) findViewById(R.id.txtFirstName);
        txtLastName = (EditText) findViewById(R.id.txtLastName);
        txtMiddleName = (EditText) findViewById(R.id.txtMiddleName);
        txtStreetNumber = (EditText) findViewById(R.id.txtStreetNumber);
        txtStreetName = (EditText) findViewById(R.id.txtStreetName);
        txtBarangay = (EditText) findViewById(R.id.txtBarangay);
        txtProvince = (EditText) findViewById(R.id.txtProvince);
        txtCity = (EditText) findViewById(R.id.txtCity);
        txtZipCode = (EditText) findViewById(R.id.txtZipCode);
        txtHomeNumber = (EditText) findViewById(R.id.txtHomeNumber);
        txtMobileNumber = (EditText) findViewById(R.id.txtMobileNumber);
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        spRegion = (Spinner) findViewById(R.id.spRegion);
        spCity = (Spinner) findViewById(R.id.spCity);
        spBranch = (Spinner) findViewById(R.id.spBranch);
        cbAgreement = (CheckBox) findViewById(R.id.checkBoxAgreement);
        cbPersonalData = (CheckBox) findViewById(R.id.checkBoxPersonalData);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnClear = (Button) findViewById(R.id.btnClear);

        txtBirthdate = (TextView) findViewById(R.id.txtDate);
        // The label works as a button that opens the date picker dialog.
        txtBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });


        txtAgreement = (TextView) findViewById(R.id.textAgreement);
        txtAgreement.setClickable(true);
        // Html.fromHtml turns markup in the string resource into spans, and the link movement
        // method lets embedded links react to taps.
        txtAgreement.setText(Html.fromHtml(getString(R.string.suki_mem_card_terms_and_con)));
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        txtPersonalData = (TextView) findViewById(R.id.textPersonalData);
        txtPersonalData.setClickable(true);
        txtPersonalData.setText(Html.fromHtml(getString(R.string.personal_data_agreement)));
        txtPersonalData.setMovementMethod(LinkMovementMethod.getInstance());

        spBloodType = (Spinner) findViewById(R.id.spBloodType);
        bloodTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.bloodType, android.R.layout.simple_spinner_item);
        bloodTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spBloodType.setAdapter(bloodTypeAdapter);
        // Seeded with the first entry so a value exists even before any selection event arrives.
        bloodType = bloodTypeAdapter.getItem(0).toString();
        spBloodType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                // Reading getSelectedItem gives the same value as indexing the adapter with
                // position.
                bloodType = spBloodType.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spGender = (Spinner) findViewById(R.id.spGender);
        genderAdapter = ArrayAdapter.createFromResource(this,
                R.array.gender, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spGender.setAdapter(genderAdapter);
        gender = genderAdapter.getItem(0).toString();
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                gender = spGender.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spCivilStatus = (Spinner) findViewById(R.id.spCivilStatus);
        civilStatusAdapter = ArrayAdapter.createFromResource(this,
                R.array.civil_status, android.R.layout.simple_spinner_item);
        civilStatusAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spCivilStatus.setAdapter(civilStatusAdapter);
        civilStatus = civilStatusAdapter.getItem(0).toString();
        spCivilStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                civilStatus = spCivilStatus.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Submit only composes and sends the message once validate finds no errors and both boxes
        // are ticked.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });

        // Starts the region, city, branch chain; everything after this runs from network
        // callbacks.
        loadRegion();

    }


    /**
     * Builds a client for the branches base URL and queues the region request; enqueue returns at
     * once and Retrofit delivers the callbacks on the main thread. Client setup can throw
     * certificate, key store, TLS or I/O exceptions, which the catch below handles by leaving the
     * screen.
     */
    public void loadRegion() {
        mProgressDialog.show();
        try {
            NetworkUtil.getRetrofit(getString(R.string.base_url_branches), this)
                    .loadRegions().enqueue(new Callback<RegionList>() {
                @Override
                public void onResponse(Call<RegionList> call, Response<RegionList> response) {
                    if (response.isSuccessful()) {
                        // insertRegions dismisses the dialog on this path; the log after it
                        // touches get(0) only when the list is not empty.
                        insertRegions(response.body().getRegion());
                        if (!response.body().getRegion().isEmpty()) {
                            Log.e(TAG, response.body().getRegion().get(0).getArea() + "");
                        }
                    } else {
                        mProgressDialog.dismiss();
                        try {
                            // The error body is read once; if it is not JSON or has no message
                            // key, the JSONException is logged and the screen still closes.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.e(TAG, response.code() + " " + jsonObject.getString("message"));
                        } catch (JSONException | IOException e) {
                            Log.e(TAG, "cant convert json", e);
                        }
                        // Without regions the location spinners stay empty, so the screen is
                        // abandoned.
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<RegionList> call, Throwable t) {
                    // Reached when no HTTP response arrived at all, such as a timeout or no
                    // network.
                    Log.e(TAG, "Enable to fetch region list", t.getCause());
                    mProgressDialog.dismiss();
                    onBackPressed();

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
     * Labels are built in the same order as regionsList, so a spinner position indexes both the
     * adapter and the list. Setting the adapter makes the spinner report its first item as
     * selected, which normally triggers the first city lookup without any user action.
     */
    public void insertRegions(final List<Region> regionsList) {


        List<String> items = new ArrayList<>();
        for (Region item : regionsList) {
            items.add(item.getArea());
            Log.e(TAG, item.getArea());
        }

        regionAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        regionAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spRegion.setAdapter(regionAdapter);

        mProgressDialog.dismiss();

        // Guarded because getItem(0) on an empty adapter would throw.
        region = regionAdapter.isEmpty() ? null : regionAdapter.getItem(0).toString();
        spRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                // Position maps straight into regionsList, for example position 2 selects the
                // third region and sends its area to loadCities.
                mRegion = regionsList.get(position);
                region = regionAdapter.getItem(position).toString();
                // Every new selection refetches, and the reply replaces the city adapter
                // wholesale.
                loadCities(mRegion.getArea());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Same pattern as loadRegion with the region's area as the query; on an HTTP error it logs the
     * whole JSON body instead of only its message.
     */
    public void loadCities(String area) {

        mProgressDialog.show();

        try {
            NetworkUtil.getRetrofit(getString(R.string.base_url_branches), this)
                    .loadCities(area).enqueue(new Callback<CityList>() {
                @Override
                public void onResponse(Call<CityList> call, Response<CityList> response) {
                    if (response.isSuccessful()) {
                       // insertCities dismisses the dialog, ending the spinner shown at the start
                       // of this call.
                       insertCities(response.body().getCityList());
                    } else {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.e(TAG, response.code() + " " + jsonObject);
                        } catch (JSONException | IOException e) {
                            Log.e(TAG, "cant convert json", e);
                        }
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<CityList> call, Throwable t) {
                    Log.e(TAG, "Enable to list Cities", t);
                    mProgressDialog.dismiss();
                    onBackPressed();
                }
            });

        } catch (CertificateException | NoSuchAlgorithmException | KeyManagementException |
                KeyStoreException | IOException e) {
            Log.e(TAG, "Exception Cities", e);
            mProgressDialog.dismiss();
            onBackPressed();
        }

    }

    /**
     * City labels come from each City's province value, and the same value keys the branch lookup,
     * so label and request always agree.
     */
    public void insertCities(final List<City> cityList) {
        mProgressDialog.dismiss();
        List<String> items = new ArrayList<>();
        for (City item : cityList) {
            items.add(item.getProvince());
        }

        cityAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        cityAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spCity.setAdapter(cityAdapter);

        city = cityAdapter.isEmpty() ? null : cityAdapter.getItem(0).toString();
        if (cityAdapter.isEmpty()) {
            // An empty spinner fires no selection event, so loadStores would never run and the
            // branch spinner would keep the previous region's entries; passing an empty list
            // resets both it and store to null.
            insertStore(new ArrayList<Store>()); // no city, so no branch of the last one either
        }
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                // Position indexes cityList because items were added in the same order.
                mCity = cityList.get(position);
                city = cityAdapter.getItem(position).toString();
                loadStores(mCity.getProvince());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Queries branches by the selected city's province value, following the same success and
     * failure handling as the other two lookups.
     */
    public void loadStores(String area) {
        mProgressDialog.show();

        try {
            NetworkUtil.getRetrofit(getString(R.string.base_url_branches), this)
                    .loadStores(area).enqueue(new Callback<StoreList>() {
                @Override
                public void onResponse(Call<StoreList> call, Response<StoreList> response) {
                    if (response.isSuccessful()) {
                        insertStore(response.body().getStoreList());
                    } else {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.e(TAG, response.code() + " " + jsonObject);
                        } catch (JSONException | IOException e) {
                            Log.e(TAG, "cant convert json", e);
                        }
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<StoreList> call, Throwable t) {
                    Log.e(TAG, "Enable to list Stores", t);
                    mProgressDialog.dismiss();
                    onBackPressed();
                }
            });

        } catch (CertificateException | NoSuchAlgorithmException | KeyManagementException |
                KeyStoreException | IOException e) {
            Log.e(TAG, "Exception Stores", e);
            mProgressDialog.dismiss();
            onBackPressed();
        }
    }


    /**
     * Last link of the chain: it starts no further request and only tracks which branch is chosen.
     */
    public void insertStore(final List<Store> storeList) {
        mProgressDialog.dismiss();
        List<String> items = new ArrayList<>();
        for (Store item : storeList) {
            items.add(item.getBranch());
        }

        storeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        storeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spBranch.setAdapter(storeAdapter);

        store = storeAdapter.isEmpty() ? null : storeAdapter.getItem(0).toString();
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long
                    id) {
                // The branch name stored here is what appears in the message as Branch.
                store = storeAdapter.getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Only the text fields are reset; spinner choices, the birth date and the consent boxes keep
     * their state.
     */
    private void clear() {
        txtFirstName.setText(null);
        txtLastName.setText(null);
        txtMiddleName.setText(null);
        txtStreetNumber.setText(null);
        txtStreetName.setText(null);
        txtBarangay.setText(null);
        txtCity.setText(null);
        txtProvince.setText(null);
        txtZipCode.setText(null);
        txtHomeNumber.setText(null);
        txtMobileNumber.setText(null);
        txtEmail.setText(null);
    }

    /**
     * Counts failures rather than returning at the first one, so every bad field gets its own
     * error marker in a single tap. For example, an empty first name plus an invalid email gives
     * error 2 and nothing is sent. Consent boxes are examined only once all fields pass.
     */
    private void validate() {

        int error = 0;

        if (!Validation.validateFields(txtFirstName.getText().toString())) {
            txtFirstName.setError("First Name should not be empty !");
            error++;
        }

        if (!Validation.validateFields(txtLastName.getText().toString())) {
            txtLastName.setError("Last Name should not be empty !");
            error++;
        }

        if (!Validation.validateFields(txtMiddleName.getText().toString())) {
            txtMiddleName.setError("Middle Initial should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtStreetNumber.getText().toString())) {
            txtStreetNumber.setError("Street Number should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtStreetName.getText().toString())) {
            txtStreetName.setError("Street Name should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtBarangay.getText().toString())) {
            txtBarangay.setError("Barangay should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtCity.getText().toString())) {
            txtCity.setError("Town/City should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtProvince.getText().toString())) {
            txtProvince.setError("Province should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtZipCode.getText().toString())) {
            txtZipCode.setError("Zip Code should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtHomeNumber.getText().toString())) {
            txtHomeNumber.setError("Home Phone Number should not be empty");
            error++;
        }

        if (!Validation.validateFields(txtMobileNumber.getText().toString())) {
            txtMobileNumber.setError("Mobile Phone Number should not be empty");
            error++;
        }

        if (!Validation.validateEmail(txtEmail.getText().toString())) {
            txtEmail.setError("Email should be valid!");
            error++;
        }

        if (error == 0) {
            if (!cbPersonalData.isChecked() || !cbAgreement.isChecked()) {
                // Passing null clears a stale marker from a box that has since been ticked, so
                // only unticked boxes show an error.
                cbAgreement.setError(cbAgreement.isChecked() ? null : "Please check the box");
                cbPersonalData.setError(cbPersonalData.isChecked() ? null : "Please check the box");
            } else {
                // Region, city and branch come from the cached spinner fields, which may be null
                // if a list was empty.
                String emailBody = getBodyText(region,
                        city, store, txtFirstName.getText().toString(), txtLastName.getText()
                                .toString(), txtMiddleName.getText().toString(), gender, civilStatus,
                        bloodType, txtBirthdate.getText().toString(),
                        txtStreetNumber.getText().toString(), txtStreetName.getText().toString(),
                        txtBarangay.getText().toString(), txtCity.getText().toString(),
                        txtProvince.getText().toString(), txtZipCode.getText().toString(),
                        txtHomeNumber.getText().toString(), txtMobileNumber.getText()
                                .toString(), txtEmail.getText().toString());
                // The message/rfc822 type limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                // Recipient, subject and body go in as the standard extras email apps read.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"membership@pharmacy" +
                        ".example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Send mail..."),
                            REQUEST_CODE);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "There are no email clients installed" +
                            ".", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fills nineteen placeholders in the same order as the parameters, one labeled line per value;
     * each line after the first begins with a space because of the space after each newline.
     */
    private String getBodyText(String region, String city, String branch, String fName, String
            lName, String middleName, String gender, String civilStatus, String bloodType,
                               String bdate, String streetnum, String streetname, String
                                       barangay, String tcity, String province, String zipcode,
                               String home, String mobileNumber, String email) {

        return String.format("Region: %s \n City: %s \n Branch: %s \n " +
                "First Name: %s \n Last Name: %s \n Middle Initial: %s \n " +
                "Gender: %s \n Civil Status: %s \n Blood Type: %s \n Birth Date: %s \n " +
                "No.: %s \n Street: %s \n Barangay: %s \n Town/City: %s \n Province: %s \n " +
                "Zip Code: %s \n Home Phone Number: %s \n Mobile Phone Number: %s \n " +
                "Email Address: %s \n", region, city, branch, fName, lName,
                middleName, gender, civilStatus, bloodType, bdate, streetnum, streetname,
                barangay, tcity,
                province, zipcode, home, mobileNumber, email);
    }

    private void datePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        // The fragment tag is the resource id number turned into text, not the string it names.
        datePickerFragment.show(getSupportFragmentManager(), String.valueOf(R.string.date_picker));
    }

    /**
     * Needs the view's text to be a SpannableString, or the cast throws ClassCastException.
     */
    private void fixTextView(TextView textView) {
        // Replace each URLSpan with one that ignores clicks

        SpannableString s = (SpannableString) textView.getText();

        // Find all URLSpans
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);

        for (URLSpan span : spans) {

            // Find the start and end points of the clickable regions
            int start = s.getSpanStart(span);
            // Start and end are read before removeSpan because a detached span reports -1 for
            // both.
            int end = s.getSpanEnd(span);
            String url = span.getURL();

            // Remove the existing span
            s.removeSpan(span);

            // The replacement keeps the same URL and range, so the link still looks the same.
            s.setSpan(new DefensiveURLSpan(url), start, end, 0);
        }
    }

    /**
     * Keeps the URL through its superclass, so getURL and the link styling still work while taps
     * do nothing.
     */
    public static class DefensiveURLSpan extends URLSpan {

        private String mUrl;

        public DefensiveURLSpan(String url) {
            super(url);
            mUrl = url;

        }

        // Clicks are ignored
        @Override
        public void onClick(View widget) {

        }
    }

}
