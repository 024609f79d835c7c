/*
 * Shows a read-only summary of an order carried in a RawCheckout from the launching Intent, lets
 * the user open the screens that edit each part, and submits the order. onCreate wires the views,
 * builds the success dialog and fills the summary through settingData, and each edit button goes
 * through goTo, which forwards the same RawCheckout. The submit button calls submitOrder, which
 * copies the RawCheckout into a flat Checkout and sends it on an Rx subscription. On a successful
 * response the success dialog is shown, and the recipient, product and customer history are queued
 * into one shared SharedPreferences editor that is applied once afterwards.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnera.mercurydrug.MainActivity;
import com.telnera.mercurydrug.NonScrollListView;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.model.Checkout;
import com.telnera.mercurydrug.model.MyResponseObject;
import com.telnera.mercurydrug.model.OrderItem;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.model.Recipient;
import com.telnera.mercurydrug.network.NetworkUtil;
import com.telnera.mercurydrug.orderonline.adapter.ProductListAdapter;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckoutActivity extends TransitionActivity {

    private static final String TAG = "CheckoutActivty";

    private TextView txtCustomerName;
    private TextView txtCustomerAddress;
    private TextView txtCustomerEmail;
    private TextView txtCustomerContactNumber;
    private TextView txtCustomerBirthDate;

    private TextView txtRecipientName;
    private TextView txtRecipientAddress;
    private TextView txtRecipientContactNumber;

    private TextView txtPickUpBranch;

    private ListView listView;


    /**
     * The order being reviewed, read from the Intent extra in onCreate; every display, edit
     * hand-off and submission reads from this one object.
     */
    private RawCheckout mCheckout;

    private TextView btnSubmit;

    private ProductListAdapter adapter;

    private Button btnCustomerInfo;
    private Button btnRecipientInfo;
    private Button btnOrderItem;
    private Button btnPickUpBranch;

    private ProgressDialog mProgressDialog;


    /**
     * Server-assigned user id read from preferences; null until a first successful submission
     * stores the id returned in the response.
     */
    private String uid;

    private SharedPreferences sharedPref;

    /**
     * One editor shared by all the history helpers, so their writes are only saved together by the
     * single apply() in the success path of submitOrder.
     */
    private SharedPreferences.Editor editor;

    private RadioGroup rgProcessing;

    /**
     * Built once in onCreate by dialog() but only shown after the server accepts an order.
     */
    private Dialog mDialog;

    /**
     * Kept so onDestroy can unsubscribe from a request that is still running.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_checkout);

        sharedPref = getSharedPreferences(getString(R.string.app_data), Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        uid = sharedPref.getString(getString(R.string.uid), null);



        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.setCancelable(false);

        txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
        txtCustomerAddress = (TextView) findViewById(R.id.txtCustomerAddress);
        txtCustomerEmail = (TextView) findViewById(R.id.txtCustomerEmail);
        txtCustomerContactNumber = (TextView) findViewById(R.id.txtCustomerContactNumber);
        txtCustomerBirthDate = (TextView) findViewById(R.id.txtCustomerBirthdate);
        txtRecipientName = (TextView) findViewById(R.id.txtRecipientName);
        txtRecipientAddress = (TextView) findViewById(R.id.txtRecipientAddress);
        txtRecipientContactNumber = (TextView) findViewById(R.id.txtRecipientContactNumber);
        txtPickUpBranch = (TextView) findViewById(R.id.txtPickUpBranch);

        btnCustomerInfo = (Button) findViewById(R.id.btnCustomerInfo);
        btnRecipientInfo = (Button) findViewById(R.id.btnRecipientInfo);
        btnOrderItem = (Button) findViewById(R.id.btnOrderItem);
        btnPickUpBranch = (Button) findViewById(R.id.btnPickUpBranch);

        btnSubmit = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnSubmit.setVisibility(View.VISIBLE);
        btnSubmit.setText(R.string.submit);

        rgProcessing = (RadioGroup) findViewById(R.id.rgProcessing);
        rgProcessing.clearCheck();
        rgProcessing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // Requires the launching Intent to carry extras with a RawCheckout under the check_out_tag
        // key; getExtras() returning null here would throw before any view is filled.
        mCheckout = (RawCheckout) getIntent().getExtras().getSerializable(getString(R.string.check_out_tag));

        listView = (NonScrollListView) findViewById(R.id.listView);

        // The adapter gets the order's item list, so the list view shows the same items that
        // submitOrder later sends.
        adapter = new ProductListAdapter(this,mCheckout.getOrderItems());
        listView.setAdapter(adapter);




        // Builds the success dialog now so the network callback only has to show it.
        dialog();



        btnCustomerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(CustomerInformationActivity.class);
            }
        });

        btnRecipientInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(RecipientInformationActivity.class);
            }
        });

        btnOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(OrderItemsActivity.class);
            }
        });

        btnPickUpBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(BranchSelectionActivity.class);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitOrder declares these checked exceptions in its signature; here they are
                // only printed, and the progress dialog it has already shown is not dismissed on
                // this path.
                try {
                    submitOrder();
                } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException | KeyStoreException e) {
                    e.printStackTrace();
                }
            }
        });


        settingData();

    }

    /**
     * Copies the customer, recipient and pick-up branch from mCheckout into the text views; the
     * user, recipient, branch and its store must all be non-null or a getter call throws. The
     * customer name is joined with one space, for example "Ana" and "Cruz" become "Ana Cruz".
     */
    public void settingData(){

        txtCustomerName.setText(String.format("%s %s",mCheckout.getUser().getCostumerFirstName(),mCheckout.getUser().getCostumerLastName()));
        txtCustomerAddress.setText(mCheckout.getUser().getMailingAddress());
        txtCustomerEmail.setText(mCheckout.getUser().getEmail());
        txtCustomerContactNumber.setText(mCheckout.getUser().getContactNumber1());
        txtCustomerBirthDate.setText(mCheckout.getUser().getBirthDate());
        txtRecipientName.setText(mCheckout.getRecipient().getRecipientName());
        txtRecipientAddress.setText(mCheckout.getRecipient().getRecipientAddress());
        txtRecipientContactNumber.setText(mCheckout.getRecipient().getRecipientContactNumber1());
        txtPickUpBranch.setText(mCheckout.getBranch().getStore().getBranch());


    }

    public void goTo(Class activity){

        // Marks the checkout as edited before handing it to the edit screen, so the receiving
        // activity gets the flag set on its copy of the extra.
        mCheckout.setEdited(true);

        Intent i = new Intent(this,activity);
        i.putExtra(getString(R.string.check_out_tag), mCheckout);
        startActivity(i);

    }

    /**
     * Prepares a title-less, white, non-cancelable dialog; its only way out is the close button.
     */
    public void dialog(){

        mDialog = new Dialog(this,R.style.DialogFragmentTheme);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mDialog.setContentView(R.layout.dialog_layout);
        mDialog.setCancelable(false);
        Button btnClose = (Button)mDialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
                // activities above it, ending the checkout flow instead of stacking a new home
                // screen on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }


    /**
     * Appends the order's recipient to the JSON array stored under recipient_list unless an entry
     * with the same name, address and first contact number is already there. Example: a stored
     * array with one entry whose three fields all match leaves the array unchanged; if any one
     * field differs, the array grows to two entries. The result is only queued on the editor, not
     * saved.
     */
    public void addingRecipientHistory(){

        Gson gson = new Gson();
        Recipient recipient;
        JSONObject recipientJson;
        boolean isFound = false;
        JSONArray array = null;

        try {
            recipientJson = new JSONObject(gson.toJson(mCheckout.getRecipient()));

            // An empty or missing stored string means no history yet, handled by the else branch
            // that starts a new one-element array.
            if (!sharedPref.getString(getString(R.string.recipient_list), "").isEmpty()) {
                array = new JSONArray(sharedPref.getString(getString(R.string.recipient_list), ""));

                for (int i = 0; i < array.length(); i++) {
                    recipient = gson.fromJson(array.getJSONObject(i).toString(), Recipient.class);
                    // The match uses equals on each stored field, so a stored recipient with a
                    // null name, address or contact number would throw here.
                    if (recipient.getRecipientName().equals(mCheckout.getRecipient().getRecipientName())
                            && recipient.getRecipientAddress().equals(mCheckout.getRecipient().getRecipientAddress())
                            && recipient.getRecipientContactNumber1().equals(mCheckout.getRecipient().getRecipientContactNumber1())) {
                        Log.e(TAG, "TRUE");
                        isFound = true;
                        break;
                    }
                }

                // The array is written back even when a match was found, so an unchanged list is
                // simply rewritten.
                if (!isFound) {
                    array.put(recipientJson);
                }

                editor.putString(getString(R.string.recipient_list), array.toString());

            } else {
                array = new JSONArray();
                array.put(recipientJson);
                editor.putString(getString(R.string.recipient_list), array.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSON error recipient history", e);
        }
    }


    /**
     * Merges the order's items into the product history under product_list, treating two items as
     * the same when their product descriptions are equal. Example: stored [A, B] and an order of
     * [B, C] give [A, B, C]. When no history exists, the whole order list is stored as is, without
     * checking for repeats inside the order itself.
     */
    public void addingProductHistory(){

        Gson gson = new Gson();
        OrderItem orderItem;
        // The TypeToken gives Gson the generic element type so each list element is written as a
        // full OrderItem object.
        String json = gson.toJson(mCheckout.getOrderItems(), new TypeToken<ArrayList<OrderItem>>(){}.getType());

        try {

            JSONArray orderItems = new JSONArray(json);

            if (sharedPref.getString(getString(R.string.product_list), "").isEmpty()) {


                editor.putString(getString(R.string.product_list),orderItems.toString());

            } else {


                JSONArray array = new JSONArray(sharedPref.getString(getString(R.string.product_list), ""));

                for(OrderItem order : mCheckout.getOrderItems()){

                    boolean isFound = false;

                    // Every stored entry is checked against the order item, so a stored history of
                    // n entries and an order of m items makes n times m comparisons; entries
                    // appended in this pass are also compared against the later order items.
                    for (int i = 0; i < array.length(); i++) {
                        orderItem = gson.fromJson(array.getJSONObject(i).toString(),OrderItem.class);

                        // Objects.equals is only called on API 19 and up, because the SDK check
                        // comes first; below that level isFound stays false and every order item
                        // is appended.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Objects.equals(order.getProductDescription(), orderItem.getProductDescription())){
                            isFound = true;
                        }
                    }

                    if(!isFound){
                        array.put(new JSONObject(gson.toJson(order)));
                    }

                }

                editor.putString(getString(R.string.product_list),array.toString());

            }

        } catch (JSONException e) {
            Log.e(TAG,"JSON ERROR product history",e);
        }
    }


    /**
     * Saves the whole customer object as JSON under costumer_info, replacing any earlier copy once
     * the editor is applied.
     */
    public void storeUserDetails(){
        Gson gson = new Gson();
        JSONObject costumer;
        try {
            costumer = new JSONObject(gson.toJson(mCheckout.getUser()));
            editor.putString(getString(R.string.costumer_info),costumer.toString());
        } catch (JSONException e) {
            Log.e(TAG,"JSON ERROR User details",e);
        }


    }

    /**
     * Copies customer, recipient, items and the branch name out of the nested RawCheckout into one
     * flat Checkout request and sends it. The progress dialog is shown first and is dismissed in
     * both onError and onNext, so every finished request closes it.
     */
    public void submitOrder() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {

        mProgressDialog.show();

        Checkout checkOut = new Checkout();

        checkOut.setUid(uid);
        checkOut.setCostumerFirstName(mCheckout.getUser().getCostumerFirstName());
        checkOut.setCostumerLastName(mCheckout.getUser().getCostumerLastName());
        checkOut.setMailingAddress(mCheckout.getUser().getMailingAddress());
        checkOut.setEmail(mCheckout.getUser().getEmail());
        checkOut.setContactNumber1(mCheckout.getUser().getContactNumber1());
        checkOut.setContactNumber2(mCheckout.getUser().getContactNumber2());
        checkOut.setBirthDate(mCheckout.getUser().getBirthDate());
        checkOut.setGender(mCheckout.getUser().getGender());
        checkOut.setCivilStatus(mCheckout.getUser().getCivilStatus());
        checkOut.setRecipientName(mCheckout.getRecipient().getRecipientName());
        checkOut.setRecipientAddress(mCheckout.getRecipient().getRecipientAddress());
        checkOut.setRecipientContactNumber1(mCheckout.getRecipient().getRecipientContactNumber1());
        checkOut.setRecipientContactNumber2(mCheckout.getRecipient().getRecipientContactNumber2());
        checkOut.setOrderItems(mCheckout.getOrderItems());
        checkOut.setStore(mCheckout.getBranch().getStore().getBranch());


        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the callbacks on the UI thread, which they need because they touch dialogs.
        mSubscription = NetworkUtil.getRetrofit(getString(R.string.authorization_key),getString(R.string.base_url),this)
                .register(checkOut)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<MyResponseObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,"failed to process order",e);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Response<MyResponseObject> myResponseObjectResponse) {
                        mProgressDialog.dismiss();
                        if(myResponseObjectResponse.isSuccessful()) {
                            mDialog.show();
                            // Only the first successful order, with no saved uid, stores the uid
                            // from the response body.
                            if(uid == null) {
                                Log.e(TAG,"first time");
                                editor.putString(getString(R.string.uid), myResponseObjectResponse.body().getData().getUid());
                            }
                            // The three history helpers only queue changes on the shared editor;
                            // apply() right after them writes them, together with any new uid, in
                            // one batch.
                            addingRecipientHistory();
                            addingProductHistory();
                            storeUserDetails();
                            editor.apply();
                        }else {
                            try {
                                // A failed HTTP response is logged with its status code and its
                                // error body parsed as JSON; a body that is not valid JSON or
                                // cannot be read is logged instead, and no dialog is shown.
                                JSONObject jObjError = new JSONObject(myResponseObjectResponse.errorBody().string());
                                Log.e(TAG,myResponseObjectResponse.code() +" "+ jObjError );
                            } catch (JSONException | IOException e) {
                                Log.e(TAG,"Cant parse Json",e);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a request that is still in flight from calling back into dialogs of
        // an activity that is already gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
