/*
 * Collects the customer's personal details as one step of the online order checkout and passes
 * them on inside a RawCheckout. The form is prefilled from a User stored as JSON in shared
 * preferences. When the activity is started with extras, the User held by the incoming checkout is
 * used instead. Next runs validate(), which builds a new User from the form, attaches it to the
 * checkout and calls goTo(). The checkout's edited flag then picks the next screen:
 * CheckoutActivity when returning from an edit, RecipientInformationActivity otherwise.
 */
package com.telnera.mercurydrug.orderonline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.telnera.mercurydrug.FragmentTransitionActivity;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.Validation;
import com.telnera.mercurydrug.fragment.DatePickerFragment;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.User;

public class CustomerInformationActivity extends FragmentTransitionActivity {


    private EditText txtFirstName;
    private EditText txtLastName;
    private EditText txtMailingAddress;
    private EditText txtEmail;
    private EditText txtContactNumber1;
    private EditText txtContactNumber2;
    private TextView txtBirthdate;

    private Spinner spGender;
    /**
     * Last value picked in spGender; validate() reads this field rather than querying the spinner.
     */
    private String gender;

    private Spinner spCivilStatus;
    /**
     * Last value picked in spCivilStatus, read by validate() in the same way as gender.
     */
    private String civilStatus;

    private Button btnClear;
    private TextView btnNext;

    private ArrayAdapter<CharSequence> civilStatusAdapter;
    private ArrayAdapter<CharSequence> genderAdapter;

    /**
     * Customer used to prefill the form; it stays null when neither preferences nor the intent
     * supply one, and then setData() is skipped.
     */
    private User mUser;
    /**
     * Checkout carried between the order screens; validate() sets its user before it is forwarded.
     */
    private RawCheckout mCheckout;
    private SharedPreferences sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_customer_information);

        // A fresh checkout is the default for a first pass; it is overwritten below if the intent
        // carries one.
        mCheckout =  new RawCheckout();
        Gson gson = new Gson();

        sharedPref = getSharedPreferences(getString(R.string.app_data), Context.MODE_PRIVATE);
        // Stored customer JSON; a missing key yields an empty string, which leaves mUser null.
        String data = sharedPref.getString(getString(R.string.costumer_info), "");
        if(!data.isEmpty()){
            mUser = gson.fromJson(data, User.class);
        }

        txtFirstName = (EditText) findViewById(R.id.txtFirstName);
        txtLastName = (EditText) findViewById(R.id.txtLastName);
        txtMailingAddress = (EditText) findViewById(R.id.txtMailingAddress);
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        txtContactNumber1 = (EditText) findViewById(R.id.txtContactNumber1);
        txtContactNumber2 = (EditText) findViewById(R.id.txtContactNumber2);
        txtBirthdate = (TextView) findViewById(R.id.txtDate);
        spGender = (Spinner) findViewById(R.id.spGender);
        genderAdapter = ArrayAdapter.createFromResource(this,R.array.gender, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spGender.setAdapter(genderAdapter);
        // Seeded with the first entry so gender has a value even before the listener reports a
        // selection.
        gender = (String) genderAdapter.getItem(0);
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                gender = spGender.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spCivilStatus = (Spinner) findViewById(R.id.spCivilStatus);
        civilStatusAdapter = ArrayAdapter.createFromResource(this, R.array.civil_status, android.R.layout.simple_spinner_item);
        civilStatusAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spCivilStatus.setAdapter(civilStatusAdapter);
        // Same seeding as gender, so civilStatus starts at the first entry of the resource array.
        civilStatus = civilStatusAdapter.getItem(0).toString();
        spCivilStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                civilStatus = spCivilStatus.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Any extras are taken to hold a checkout; its user replaces the one loaded from
        // preferences and may itself be null.
        if(getIntent().getExtras() != null){
            Bundle  b = getIntent().getExtras();
            mCheckout = (RawCheckout)b.getSerializable(getString(R.string.check_out_tag));
            mUser = mCheckout.getUser();
        }

        // Runs only after both adapters are attached, because setData() looks up spinner positions
        // through them.
        if(mUser != null) {
            setData();
        }

        btnClear = (Button) findViewById(R.id.btnClear);
        // Next lives in the custom action bar view set above, so it is found there rather than in
        // the content layout.
        btnNext = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);

        btnNext.setOnClickListener(new View.OnClickListener() {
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

        txtBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker();
            }
        });
    }

    /**
     * Empties the text fields only; the spinner selections and the stored gender and civil status
     * keep their values.
     */
    private void clear(){
        txtFirstName.setText(null);
        txtLastName.setText(null);
        txtMailingAddress.setText(null);
        txtEmail.setText(null);
        txtContactNumber1.setText(null);
        txtContactNumber2.setText(null);
        txtBirthdate.setText(null);
    }

    /**
     * Copies mUser into the form. Each spinner is moved to the adapter position of the stored
     * text, so the stored gender and civil status are expected to match entries of the resource
     * arrays.
     */
    private void setData(){
        txtFirstName.setText(mUser.getCostumerFirstName());
        txtLastName.setText(mUser.getCostumerLastName());
        txtMailingAddress.setText(mUser.getMailingAddress());
        txtEmail.setText(mUser.getEmail());
        txtContactNumber1.setText(mUser.getContactNumber1());
        txtContactNumber2.setText(mUser.getContactNumber2());
        txtBirthdate.setText(mUser.getBirthDate());
        spGender.setSelection(genderAdapter.getPosition(mUser.getGender()));
        spCivilStatus.setSelection(civilStatusAdapter.getPosition(mUser.getCivilStatus()));
    }

    /**
     * Opens DatePickerFragment as a dialog; validate() later reads txtBirthdate back as plain
     * text.
     */
    private void datePicker(){
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), String.valueOf(R.string.date_picker));
    }

    /**
     * Every check runs even after one fails, so each bad field gets its own error message. error
     * counts the failures, and only 0 lets the user through. The second contact number and the
     * birth date are not checked and are saved as typed.
     */
    private void validate(){
        int error = 0;
        if(!Validation.validateFields(txtFirstName.getText().toString())){
            error++;
            txtFirstName.setError("First Name should not be empty !");
        }
        if (!Validation.validateFields(txtLastName.getText().toString())){
            error++;
            txtLastName.setError("Last Name should not be empty !");
        }
        if (!Validation.validateFields(txtMailingAddress.getText().toString())){
            error++;
            txtMailingAddress.setError("Mailing Address should not be empty");
        }
        if (!Validation.validateEmail(txtEmail.getText().toString())){
            error++;
            txtEmail.setError("Email should be valid!");
        }
        if(!Validation.validateFields(txtContactNumber1.getText().toString())){
            error++;
            txtContactNumber1.setError("Contact number should not be empty!");
        }
        if(error == 0){
            User user = new User();
            user.setCostumerFirstName(txtFirstName.getText().toString());
            user.setCostumerLastName(txtLastName.getText().toString());
            user.setMailingAddress(txtMailingAddress.getText().toString());
            user.setEmail(txtEmail.getText().toString());
            user.setContactNumber1(txtContactNumber1.getText().toString());
            user.setContactNumber2(txtContactNumber2.getText().toString());
            user.setBirthDate(txtBirthdate.getText().toString());
            user.setGender(gender);
            user.setCivilStatus(civilStatus);
            // A new User replaces any previous one on the checkout, so the data entered here
            // overwrites earlier customer data.
            mCheckout.setUser(user);
            // The flag is read here, before goTo() clears it, so this check must stay ahead of the
            // call.
            if(mCheckout.isEdited()) {
                goTo(CheckoutActivity.class,mCheckout);
            }else{
                goTo(RecipientInformationActivity.class,mCheckout);
            }
        }
    }


    /**
     * Clears the edited flag before sending, so the next screen receives the checkout as a normal
     * forward pass. At the call sites in validate(), checkout is the same object as mCheckout.
     */
    private void goTo(Class c, RawCheckout checkout){
        mCheckout.setEdited(false);
        Intent i = new Intent(this,c);
        i.putExtra(getString(R.string.check_out_tag), checkout);
        startActivity(i);
    }

}
