/*
 * Shows a read-only summary of one past order passed in the intent extras: recipient, pickup
 * branch, order number, status, creation date and total, plus its items in a list. onCreate reads
 * the Order, binds the views and attaches a ProductListAdapter over the order's items. It then
 * calls setData() to fill the text views. The Back button in the custom action bar just triggers
 * the default back navigation.
 */
package com.telnera.mercurydrug.orderonline;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.NonScrollListView;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.model.Order;
import com.telnera.mercurydrug.orderonline.adapter.ProductListAdapter;

import java.math.BigDecimal;
import java.util.Locale;

public class OrderDetailsActivity extends TransitionActivity {


    private static String TAG = "OrderDetailsActivity";
    private Order mOrder;

    private TextView txtRecipientName;
    private TextView txtRecipientAddress;
    private TextView txtRecipientContactNumber;
    private TextView txtPickUpBranch;
    private TextView txtOrderNumber;
    private TextView txtOrderStatus;
    private TextView txtDateCreated;
    private TextView txtTotalPrice;

    private ListView listView;

    private TextView btnBack;
    private ProductListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);


        // Extras are required here; the Order is the only source for everything shown on this
        // screen.
        mOrder = (Order) getIntent().getExtras().getSerializable(getString(R.string.order_item_tag));


        txtRecipientName = (TextView) findViewById(R.id.txtRecipientName);
        txtRecipientAddress = (TextView) findViewById(R.id.txtRecipientAddress);
        txtRecipientContactNumber = (TextView) findViewById(R.id.txtRecipientContactNumber);
        txtPickUpBranch = (TextView) findViewById(R.id.txtPickUpBranch);
        txtOrderNumber = (TextView) findViewById(R.id.txtOrderNumber);
        txtOrderStatus = (TextView) findViewById(R.id.txtOrderStatus);
        txtDateCreated = (TextView) findViewById(R.id.txtDateCreated);
        txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);

        // The layout's NonScrollListView is stored through the plain ListView type.
        listView = (NonScrollListView) findViewById(R.id.listView);

        adapter= new ProductListAdapter(this, mOrder.getOrderItems());
        listView.setAdapter(adapter);

        // Runs after every TextView is bound, since setData() writes to all of them.
        setData();

        btnBack = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public void setData(){
        txtRecipientName.setText(mOrder.getRecipientName());
        txtRecipientAddress.setText(mOrder.getRecipientAddress());
        txtRecipientContactNumber.setText(mOrder.getRecipientContactNumber1());
        txtPickUpBranch.setText(mOrder.getStore());
        // Joins the order number label and the number with no separator added between them.
        txtOrderNumber.setText(String.format(Locale.getDefault(),"%s%s",getString(R.string.order_number), mOrder.getOrderNumber()));
        txtOrderStatus.setText(mOrder.getOrderStatus());
        txtDateCreated.setText(mOrder.getDateCreated());
        // The total is wrapped in BigDecimal and printed with two decimals and locale grouping,
        // after the currency label and a space; an amount of 1234.5 gives a number part of
        // 1,234.50 in a locale that groups with commas.
        txtTotalPrice.setText(String.format(Locale.getDefault(), "%s %,.2f",getString(R.string.php),new BigDecimal(mOrder.getTotalAmount())));

    }
}
