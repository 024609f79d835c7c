/*
 * Shows the items of one promo category in a single-column list, with the promo title and, when
 * available, a start and end date. onCreate fills the title from the title extra, requests the URL
 * given in the promocat extra, and attaches an empty GridAdapter to the RecyclerView.
 * onPostExecute handles the response in one of two ways. A blank response is forwarded to the
 * plain link screen and this screen closes. Otherwise the productcat array is parsed into Category
 * objects with Gson, the date range is taken from the first item, and all items go to the adapter.
 */
package com.telnera.mercurydrug.promos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.promos.adapter.GridAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SukiExtraPointsListActivity extends TransitionActivity implements HttpRequest.HttpRequestListener {
    private static final String TAG = "SukiExtraPointsListActivity";
    private GridAdapter adapter;
    /**
     * Holds the parsed categories; only the first entry decides whether the date row is shown.
     */
    private ArrayList<Category> mItems;

    private RecyclerView mRecyclerView;

    // promo suki list activity variable
    private TextView txtPromoTitle;
    private TextView txtStartDate;
    private TextView txtEndDate;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        setContentView(R.layout.activity_suki_extra_points_list);

        txtPromoTitle = findViewById(R.id.promoTitle);
        txtStartDate = findViewById(R.id.startDate);
        linearLayout = findViewById(R.id.linearLayout);
        txtEndDate = findViewById(R.id.endDate);


        txtPromoTitle.setText(getIntent().getStringExtra("title"));

        HttpRequest httpRequest = new HttpRequest(getIntent().getStringExtra("promocat"), true);
        httpRequest.setHttpRequestListener(this);
        httpRequest.execute();

        mItems = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new GridAdapter(this);
        // A span count of 1 turns the grid into a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SukiExtraPointsListActivity.this, 1, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String data) {

        // A blank or whitespace-only response opens the link screen instead and passes on the link
        // extra.
        if (data.isEmpty() || data.trim().length() == 0) {

            String link = getIntent().getStringExtra("link");

            Intent returnIntent = new Intent(SukiExtraPointsListActivity.this, ReturnListSelectedActivity.class);
            returnIntent.putExtra("link", link);
            startActivity(returnIntent);

            // finish takes this screen off the back stack, so Back from the link screen does not
            // return to an empty list.
            finish();

        } else {

            Gson gson = new Gson();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("productcat");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject productCatJsonObject = jsonArray.getJSONObject(i);

                        // Gson fills each Category by field name, including the date values read
                        // below.
                        Category category = gson.fromJson(productCatJsonObject.toString(), Category.class);

                        Log.d(TAG, category.getCategory() + "");

                        mItems.add(category);
                    }

                    // Dates show only when at least one item parsed and the first has both dates;
                    // otherwise the whole date row is hidden, as happens with an empty productcat
                    // array.
                    if (!mItems.isEmpty() && mItems.get(0).getStart_date_1() != null && mItems.get(0).getEnd_date_1() != null) {
                        txtStartDate.setText(mItems.get(0).getStart_date_1());
                        txtEndDate.setText(mItems.get(0).getEnd_date_1());
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }

                    // The adapter gets the same list the date check just read; an exception
                    // earlier leaves the adapter empty and the date row as laid out.
                    adapter.setData(mItems);

                } catch (Exception e) {
                    Log.e(TAG, "Error ", e);
                }

        }
    }
}
