/*
 * Collects the recipient's name, address and contact numbers for a checkout carried in the intent,
 * then forwards the updated checkout to the next screen. Previously used recipients are read from
 * shared preferences as a JSON array string and offered in a dialog whose rows fill the form. When
 * the checkout is marked as edited, the form is prefilled from its current recipient and saving
 * returns to the checkout screen; otherwise it continues to order items. Validation flags each
 * empty required field and proceeds only when none fail.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.Validation;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.Recipient;
import com.telnera.mercurydrug.orderonline.adapter.RecipientHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipientInformationActivity extends TransitionActivity {

    private final static String TAG = "RecipientInformationActivity";
    private TextView txtName, txtAddress, txtContactNumber1, txtContactNumber2, btnNext;
    private Button btnClear, btnHistory;

    /**
     * Built once in onCreate; it holds the history list when the stored string parses and has no
     * adapter otherwise.
     */
    private Dialog dRecipientHistory;

    private RawCheckout mCheckout;

    private SharedPreferences sharedPref;
    /**
     * JSON array text of saved recipients, or "" when none are stored; the history button and the
     * dialog setup both check it for emptiness.
     */
    private String recipientList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_recipient_information);

        sharedPref = getSharedPreferences(getString(R.string.app_data), Context.MODE_PRIVATE);
        recipientList = sharedPref.getString(getString(R.string.recipient_list), "");
        // Runs before the text fields are looked up; its row-click listener reads them only on a
        // later tap, by which time they are assigned.
        recipientHistory();

        txtName = findViewById(R.id.txtFirstName);
        txtAddress = findViewById(R.id.txtAddress);
        txtContactNumber1 = findViewById(R.id.txtContactNumber1);
        txtContactNumber2 = findViewById(R.id.txtContactNumber2);

        btnClear = findViewById(R.id.btnClear);
        btnHistory = findViewById(R.id.btnHistory);

        btnNext = getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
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

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!recipientList.isEmpty()) {
                    dRecipientHistory.show();
                }
            }
        });
        // Requires the launching intent to carry extras; mCheckout is the object that validate
        // updates and forwards.
        mCheckout = (RawCheckout) getIntent().getExtras().getSerializable(getString(R.string.check_out_tag));
        if (mCheckout != null && mCheckout.isEdited()) {
            setData();
        }
    }

    private void clear(){
        txtName.setText(null);
        txtAddress.setText(null);
        txtContactNumber1.setText(null);
        txtContactNumber2.setText(null);
    }

    private void setData() {
        txtName.setText(mCheckout.getRecipient().getRecipientName());
        txtAddress.setText(mCheckout.getRecipient().getRecipientAddress());
        txtContactNumber1.setText(mCheckout.getRecipient().getRecipientContactNumber1());
        txtContactNumber2.setText(mCheckout.getRecipient().getRecipientContactNumber2());
    }

    /**
     * Counts the required fields that fail; for example, an empty name and an empty first contact
     * number give cnt 2, both fields show an error and no screen is opened. The second contact
     * number is never checked.
     */
    private void validate() {
        int cnt = 0;
        if (!Validation.validateFields(txtName.getText().toString())) {
            cnt++;
            txtName.setError("Name should not be empty !");
        }
        if (!Validation.validateFields(txtAddress.getText().toString())) {
            cnt++;
            txtAddress.setError("Mailing Address should not be empty");
        }
        if (!Validation.validateFields(txtContactNumber1.getText().toString())) {
            cnt++;
            txtContactNumber1.setError("Contact number should not be empty!");
        }

        if (cnt == 0) {
            // A fresh Recipient replaces whatever the checkout held rather than editing the old
            // one.
            Recipient recipient = new Recipient();
            recipient.setRecipientName(txtName.getText().toString());
            recipient.setRecipientAddress(txtAddress.getText().toString());
            recipient.setRecipientContactNumber1(txtContactNumber1.getText().toString());
            recipient.setRecipientContactNumber2(txtContactNumber2.getText().toString());
            mCheckout.setRecipient(recipient);
            // An edited checkout goes back to the checkout screen; a new one continues to order
            // items.
            if (mCheckout.isEdited()) {
                goTo(CheckoutActivity.class);
            } else {
                goTo(OrderItemsActivity.class);
            }
        }


    }

    /**
     * Every destination receives the same checkout under the check_out_tag key.
     */
    private void goTo(Class name) {
        Intent intent = new Intent(this, name);
        intent.putExtra(getString(R.string.check_out_tag), mCheckout);
        startActivity(intent);
    }


    private void recipientHistory() {
        dRecipientHistory = new Dialog(this);
        dRecipientHistory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dRecipientHistory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dRecipientHistory.setContentView(R.layout.recipient_history_layout);
        dRecipientHistory.setCancelable(true);

        if (!recipientList.isEmpty()) {
            try {
                // JSONArray parsing throws JSONException for text that is not a JSON array; Gson
                // then maps the array text to Recipient objects.
                JSONArray jsonArray = new JSONArray(recipientList);
                Gson gson = new Gson();
                ArrayList<Recipient> recipients = gson.fromJson(jsonArray.toString(), new TypeToken<List<Recipient>>() {
                }.getType());
                ListView listView = dRecipientHistory.findViewById(R.id.listView);
                RecipientHistoryAdapter adapter = new RecipientHistoryAdapter(this, recipients);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Recipient obj = (Recipient) adapter.getItem(i);
                        txtName.setText(obj.getRecipientName());
                        txtAddress.setText(obj.getRecipientAddress());
                        txtContactNumber1.setText(obj.getRecipientContactNumber1());
                        txtContactNumber2.setText(obj.getRecipientContactNumber2());
                        dRecipientHistory.dismiss();
                    }
                });
            } catch (JSONException e) {
                // After a parse failure the dialog's list has no adapter, so the history button
                // opens it empty.
                Log.e(TAG, "error parsing of recipieint", e);
            }
        }

    }
}
