/*
 * Collects credit card details in six fields, checks that each one is filled in with
 * Validation.validateFields, and when all of them pass, packs them into a CreditCard and starts
 * CheckoutActivity with that card and the same RawCheckout it received. The clear button empties
 * every field, and tapping the expiry field opens a DatePickerFragment.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnera.mercurydrug.FragmentTransitionActivity;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.Validation;
import com.telnera.mercurydrug.fragment.DatePickerFragment;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.CreditCard;

public class CreditCardActivity extends FragmentTransitionActivity {

    private EditText txtCardHolderName;
    private EditText txtCardholderAddress;
    private EditText txtCardNumber;
    private EditText txtIssuingBank;
    private EditText txtCreditCardSecurityCode;
    private TextView txtExpiry;

    private Button btnClear;

    private TextView btnNext;

    private RawCheckout mCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_credit_card);

        txtCardHolderName = (EditText) findViewById(R.id.txtCardholderName);
        txtCardholderAddress = (EditText) findViewById(R.id.txtCardholderAddress);
        txtCardNumber = (EditText) findViewById(R.id.txtCardNumber);
        txtIssuingBank = (EditText) findViewById(R.id.txtIssuingBank);
        txtCreditCardSecurityCode = (EditText) findViewById(R.id.txtCreditCardSecurityCode);
        txtExpiry = (TextView) findViewById(R.id.txtDate);

        btnClear = (Button) findViewById(R.id.btnClear);

        btnNext = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);


        // Requires a RawCheckout extra under check_out_tag; it is not read here and is only passed
        // on to CheckoutActivity.
        mCheckout = (RawCheckout) getIntent().getExtras().getSerializable(getString(R.string.check_out_tag));




        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        txtExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });
    }

    /**
     * Passing null to setText shows an empty field, resetting all six inputs, including the expiry
     * text.
     */
    public void clear(){

        txtCardHolderName.setText(null);
        txtCardholderAddress.setText(null);
        txtCardNumber.setText(null);
        txtIssuingBank.setText(null);
        txtCreditCardSecurityCode.setText(null);
        txtExpiry.setText(null);

    }


    public void datePicker(){

        DatePickerFragment newFragment = new DatePickerFragment();
        // The fragment tag is the resource id turned into its decimal digits, not the text of the
        // date_picker string.
        newFragment.show(getSupportFragmentManager(), String.valueOf(R.string.date_picker));

    }

    /**
     * Checks every field instead of stopping at the first failure, so each empty field gets its
     * own error message at once. Example: with the name and card number empty, error reaches 2,
     * both fields show messages, and nothing is started.
     */
    public void validate(){

        int error = 0;

        if(!Validation.validateFields(txtCardHolderName.getText().toString())) {
            error++;
            txtCardHolderName.setError("Cardholders Name should not be empty !");
        }
        if(!Validation.validateFields(txtCardholderAddress.getText().toString())) {
            error++;
            txtCardholderAddress.setError("Cardholders Address should not be empty !");
        }
        if(!Validation.validateFields(txtCardNumber.getText().toString())) {
            error++;
            txtCardNumber.setError("Card Number should not be empty !");
        }
        if(!Validation.validateFields(txtIssuingBank.getText().toString())) {
            error++;
            txtIssuingBank.setError("Issuing Bank should not be empty !");
        }
        if(!Validation.validateFields(txtCreditCardSecurityCode.getText().toString())) {
            error++;
            txtCreditCardSecurityCode.setError("Credit Card Security Code should not be empty !");
        }
        if(!Validation.validateFields(txtExpiry.getText().toString())) {
            error++;
            txtExpiry.setError("Date of Expiry should not be empty !");
        }

        // Navigation only happens with zero errors; the card goes in the extra keyed by the
        // literal "creditCard", beside the checkout extra.
        if(error == 0){
            CreditCard creditCard = new CreditCard();
            creditCard.setCardholderName(txtCardHolderName.getText().toString());
            creditCard.setCardholderAddress(txtCardholderAddress.getText().toString());
            creditCard.setCardNumber(txtCardNumber.getText().toString());
            creditCard.setIssuingBank(txtIssuingBank.getText().toString());
            creditCard.setSecurityCode(txtCreditCardSecurityCode.getText().toString());
            creditCard.setExpiryDate(txtExpiry.getText().toString());

            Intent i = new Intent(this,CheckoutActivity.class);
            i.putExtra(getString(R.string.check_out_tag),mCheckout);
            i.putExtra("creditCard",creditCard);
            startActivity(i);
        }
    }
}
