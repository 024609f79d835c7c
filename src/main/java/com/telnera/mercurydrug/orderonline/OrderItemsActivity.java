/*
 * Lets the customer build the list of products for an online order, then forwards it in the
 * RawCheckout to the next step. Items are typed into an add-product dialog, or picked from a
 * product history stored as a JSON array in shared preferences, which prefills the same dialog.
 * Tapping a listed item asks for confirmation before removing it. The activity is the click
 * listener for both its own buttons and the dialog's buttons, and onClick dispatches by view id.
 * Next advances only when at least one item exists.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.Validation;
import com.telnera.mercurydrug.model.OrderItem;
import com.telnera.mercurydrug.model.RawCheckout;
import com.telnera.mercurydrug.orderonline.adapter.ProductHistoryAdapter;
import com.telnera.mercurydrug.orderonline.adapter.ProductListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderItemsActivity extends TransitionActivity implements View.OnClickListener {

    private static final String TAG = "OrderItemsActivity";
    private Dialog dAddProduct;
    private Dialog dProductHistory;

    private ListView listView;
    private Button btnAddProduct;
    private TextView btnNext;

    private ProductListAdapter adapter;
    /**
     * Order being built; the list adapter is given this same list, so adding to it and notifying
     * the adapter updates the screen.
     */
    private ArrayList<OrderItem> mOrderItems;

    private Button btnViewAddedProducts;
    private Button btnAddProductHistory;
    private Button btnDelete;
    private Button btnAdd;

    private EditText txtProductDescription;
    /**
     * These dialog fields are re-bound each time addProductDialog() builds a new dialog, so they
     * point at the latest one and are null until the first build.
     */
    private EditText txtQuantity;
    private RawCheckout mCheckout;
    /**
     * Delete confirmation built once in buildDialog(); each show() acts on whatever
     * selectedPosition holds at that moment.
     */
    private AlertDialog.Builder mBuilder;
    // position of the item tapped for deletion
    private int selectedPosition;

    private SharedPreferences sharedPref;
    /**
     * Raw JSON array of earlier products; an empty string means there is no history.
     */
    private String productHistoryList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_order_items);

        sharedPref = getSharedPreferences(getString(R.string.app_data),Context.MODE_PRIVATE);
        productHistoryList = sharedPref.getString(getString(R.string.product_list), "");
        mOrderItems = new ArrayList<>();
        mCheckout = (RawCheckout)getIntent().getExtras().getSerializable(getString(R.string.check_out_tag));

        if(mCheckout != null){
            // When editing, the checkout's own item list is shown and extended instead of a fresh
            // one.
            if(mCheckout.isEdited()) {
                mOrderItems = mCheckout.getOrderItems();
            }
        }
        listView = (ListView) findViewById(R.id.listView);
        adapter= new ProductListAdapter(this, mOrderItems);
        listView.setAdapter(adapter);

        btnAddProduct = (Button) findViewById(R.id.btnAddProduct);
        btnAddProduct.setOnClickListener(this);

        btnAddProductHistory = (Button) findViewById(R.id.btnProductHistory);
        btnAddProductHistory.setOnClickListener(this);


        btnNext = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(this);

        // The history button is offered only when stored history text exists.
        if(!productHistoryList.isEmpty()) {
            btnAddProductHistory.setVisibility(View.VISIBLE);
        }else{
            btnAddProductHistory.setVisibility(View.GONE);
        }

        buildDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the tapped row, since the confirmation callback receives only the dialog,
                // not the row.
                selectedPosition = i;
                mBuilder.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAddProduct:
                // A new dialog is built for every tap, so text typed earlier is discarded.
                addProductDialog();
                dAddProduct.show();
                break;
            case R.id.btnProductHistory:
                addProductFromHistory();
                break;
            case R.id.btnAdd:
                addProduct();
                break;
            // btnDelete belongs to the add-product dialog and only empties its fields; list rows
            // are removed through the confirmation dialog instead.
            case R.id.btnDelete:
                clear();
                break;
            case R.id.btnNext:
                proceed();
                break;
        }
    }

    public void buildDialog() {
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.delete_this_item))
                .setMessage(getString(R.string.delete_message))
                .setPositiveButton(getString(R.string.delete_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.delete_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
    private void proceed(){
        // With an empty list, Next does nothing.
        if(!mOrderItems.isEmpty()) {
            // isEdited is read here, before goTo() clears it: CheckoutActivity when editing,
            // BranchSelectionActivity otherwise.
            if(mCheckout.isEdited()) {
                goTo(CheckoutActivity.class);
            }else {
                goTo(BranchSelectionActivity.class);
            }
        }
    }

    private void goTo( Class c){
        // The items are stored and the edited flag cleared on the checkout before it goes into the
        // intent, so the next screen sees both changes.
        mCheckout.setOrderItems(mOrderItems);
        mCheckout.setEdited(false);
        Intent intent = new Intent(this, c);
        intent.putExtra(getString(R.string.check_out_tag),mCheckout);

        startActivity(intent);
    }

    private void clear(){
        txtProductDescription.setText(null);
        txtQuantity.setText(null);
    }

    private void addProduct(){
        // Both fields must pass validateFields; on success the dialog closes, otherwise it stays
        // open and a toast is shown.
        if (Validation.validateFields(txtProductDescription.getText().toString()) && Validation.validateFields(txtQuantity.getText().toString())) {
            OrderItem item = new OrderItem();
            item.setProductDescription(txtProductDescription.getText().toString());
            // parseInt turns "12" into 12; text that is not a whole number, or exceeds int range,
            // makes it throw NumberFormatException.
            item.setProductQty(Integer.parseInt(txtQuantity.getText().toString()));
            mOrderItems.add(item);
            adapter.notifyDataSetChanged();
            dAddProduct.dismiss();
        } else {
            Toast.makeText(OrderItemsActivity.this, "Please fill up! ", Toast.LENGTH_SHORT).show();
        }
    }

    private void delete(){
        // Removal goes through the adapter, at the position saved when the row was tapped.
        adapter.removeItem(selectedPosition);
    }

    /**
     * Each call builds a new history dialog and reparses the stored JSON, turning each array
     * element into an OrderItem with Gson.
     */
    private void addProductFromHistory(){
        dProductHistory = new Dialog(this);
        dProductHistory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dProductHistory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dProductHistory.setContentView(R.layout.product_history_layout);
        dProductHistory.setCancelable(true);


        if(!productHistoryList.isEmpty()) {
            final Gson gson = new Gson();
            try {
                JSONArray jsonArray = new JSONArray(productHistoryList);
                ArrayList<OrderItem> history = new ArrayList<>();
                for(int x =0; x<jsonArray.length();x++){
                    OrderItem item = gson.fromJson(jsonArray.getJSONObject(x).toString(), OrderItem.class);
                    history.add(item);
                }
                // This local listView and adapter shadow the activity fields and show only the
                // history; picking an entry does not add it to the order yet.
                ListView listView = (ListView) dProductHistory.findViewById(R.id.listView);
                final ProductHistoryAdapter adapter = new ProductHistoryAdapter(this,history);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Prefills a fresh add-product dialog with the picked entry, so the user
                        // can adjust it and confirm with Add.
                        final OrderItem item = (OrderItem) adapter.getItem(i);
                        addProductDialog();
                        txtProductDescription.setText(item.getProductDescription());
                        txtQuantity.setText(String.valueOf(item.getProductQty()));
                        dProductHistory.dismiss();
                        dAddProduct.show();

                    }
                });

            } catch (JSONException e) {
                // On malformed JSON the error is logged and the dialog still opens, but with no
                // list adapter.
                Log.e(TAG, "error parsing of product",e );
            }

        }
        dProductHistory.show();
    }

    /**
     * Must run before clear() or addProduct() touch the dialog fields; the dialog's buttons route
     * back to onClick.
     */
    private void addProductDialog(){
        dAddProduct = new Dialog(this);
        dAddProduct.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dAddProduct.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dAddProduct.setContentView(R.layout.add_product_layout);
        dAddProduct.setCancelable(true);

        txtProductDescription = (EditText)dAddProduct.findViewById(R.id.txtProductDescription);
        txtQuantity = (EditText)dAddProduct.findViewById(R.id.txtQuantity);
        btnDelete = (Button)dAddProduct.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(this);
        btnAdd = (Button)dAddProduct.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
    }

}
