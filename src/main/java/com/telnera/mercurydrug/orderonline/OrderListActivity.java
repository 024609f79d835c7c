/*
 * Shows the signed-in user's orders as a paged list that loads more as you scroll, with an
 * action-bar button that starts a new order at the terms screen and row taps that open an order's
 * details. The user id comes from shared preferences, and the first page is requested during
 * onCreate only when that id is present. Each page is fetched asynchronously with Retrofit,
 * appended to mOrders and shown through the adapter. mCnt tracks the next page number and drops to
 * zero once the server returns an empty page. Every failed request closes the progress dialog and
 * backs out of the screen.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.model.Order;
import com.telnera.mercurydrug.model.Orders;
import com.telnera.mercurydrug.network.NetworkUtil;
import com.telnera.mercurydrug.orderonline.adapter.OrderListAdapter;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListActivity extends TransitionActivity {

    private final static String TAG = "OrderListActivity";

    private OrderListAdapter adapter;
    /**
     * Backing list shared with the adapter; pages are appended to it in place so
     * notifyDataSetChanged can refresh the view.
     */
    private ArrayList<Order> mOrders;
    private ListView listView;
    /**
     * Value of lastItem at the last scroll-triggered load; it starts at 0, so an empty list
     * (lastItem 0, total 0) never fires a load.
     */
    private int preLast;

    private ProgressDialog mProgressDialog;
    /**
     * Next page to request, starting at 1; it is set to 0 when a page comes back empty, which
     * stops further scroll-triggered loads.
     */
    private int mCnt = 1;
    private String uid;

    private SharedPreferences sharedPref;

    private TextView btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_order_list);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.setCancelable(false);


        sharedPref = getSharedPreferences(getString(R.string.app_data), Context.MODE_PRIVATE);
        uid = sharedPref.getString(getString(R.string.uid), null);

        Log.e(TAG, "" + uid);
        btnNext = getSupportActionBar().getCustomView().findViewById(R.id.btnNext);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setText(R.string.new_order);
        if (uid != null) {
            // The enqueued callback runs after onCreate returns, so mOrders and adapter below are
            // already assigned when it appends results.
            loadOrders(mCnt);
        }

        mOrders = new ArrayList<>();
        listView = findViewById(R.id.listView);
        adapter = new OrderListAdapter(this, mOrders);
        listView.setAdapter(adapter);


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderListActivity.this, TermsAndConditionsActivity.class));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: with 20 rows loaded, the first visible at 14 and 6 visible, lastItem is
                // 20 and equals the total, so page mCnt is requested once; preLast then stays 20
                // until more rows arrive.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (mCnt != 0 && lastItem == totalItemCount) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        Log.e(TAG, "Last " + totalItemCount);
                        preLast = lastItem;
                        loadOrders(mCnt);
                    }
                }
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                goToOrderDetails((Order) adapter.getItem(position));
            }
        });
    }

    /**
     * Requests one page for uid while the progress dialog is shown; a page with rows is appended
     * and advances mCnt, an empty page marks the end, and every error path dismisses the dialog
     * and leaves the screen.
     */
    public void loadOrders(int page) {
        mProgressDialog.show();
        try {
            Call<Orders> call = NetworkUtil.getRetrofit(getString(R.string.authorization_key), getString(R.string.base_url), this)
                    .loadOrders(uid, page);
            call.enqueue(new Callback<Orders>() {
                @Override
                public void onResponse(Call<Orders> call, Response<Orders> response) {
                    if (response.isSuccessful()) {
                        Log.e(TAG, "" + response.code());
                        if (!response.body().getOrders().isEmpty()) {
                            mOrders.addAll(response.body().getOrders());
                            adapter.notifyDataSetChanged();
                            mCnt++;
                        } else {
                            mCnt = 0;
                        }
                        mProgressDialog.dismiss();
                    } else {
                        try {
                            // Error responses are read as a JSON body with a "message" field; a
                            // body that cannot be read or parsed is only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.e(TAG, response.code() + " " + jObjError.getString("message"));
                        } catch (JSONException | IOException e) {
                            Log.e(TAG, "cant convert json", e);
                        }
                        mProgressDialog.dismiss();
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<Orders> call, Throwable t) {
                    Log.e(TAG, "Enable to fetch order list", t.getCause());
                    mProgressDialog.dismiss();
                    onBackPressed();
                }
            });
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException | KeyManagementException e) {
            Log.e(TAG, "Enable to fetch Order list catch exception", e);
            mProgressDialog.dismiss();
            onBackPressed();
        }
    }

    private void goToOrderDetails(Order order) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // putExtra accepts the Order directly, so Order must be Serializable or Parcelable for
        // this to compile.
        intent.putExtra(getString(R.string.order_item_tag), order);
        startActivity(intent);
    }

}
