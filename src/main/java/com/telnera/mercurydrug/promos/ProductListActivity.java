/*
 * Loads the promo items of a category passed in by the caller and shows them in a swipeable pager.
 * onCreate reads the Category from the product extra, starts a request to its link, and prepares
 * an empty item list and the pager. onPostExecute then does one of two things. If the response is
 * blank, it hands off to the plain link screen. Otherwise it parses the response into Promo
 * objects with Gson and attaches a pager adapter. The category name chooses which JSON array is
 * read and is also passed to that adapter.
 */
package com.telnera.mercurydrug.promos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.model.Promo;
import com.telnera.mercurydrug.promos.adapter.CustomAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListActivity extends TransitionActivity implements HttpRequest.HttpRequestListener {

    private static final String TAG = "ProductListActivity";
    private Category mCategory;
    private CustomAdapter adapter;
    private ArrayList<Promo> mItems;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        setContentView(R.layout.activity_sepproduct_list);

        // The caller must supply a Category under the product extra; its link is the request URL,
        // and its category name later chooses the JSON array.
        mCategory = (Category) getIntent().getSerializableExtra("product");

        Log.e(TAG, mCategory.getLink());

        HttpRequest request = new HttpRequest(mCategory.getLink(), true);
        request.setHttpRequestListener(this);
        request.execute();


        // onPostExecute appends to this list and attaches the pager adapter, so both fields must
        // be set before the result is handled.
        mItems = new ArrayList<>();
        viewPager = findViewById(R.id.view_pager);

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String data) {

        // A blank or whitespace-only response counts as no data, and the screen opens the link
        // screen with the link extra the caller also supplied; this activity is not finished, so
        // it stays on the back stack.
        if (data.isEmpty() || data.trim().length() == 0) {
            String link = getIntent().getStringExtra("link");

            Intent returnIntent = new Intent(ProductListActivity.this, ReturnListSelectedActivity.class);
            returnIntent.putExtra("link", link);
            startActivity(returnIntent);
        } else {
            Gson gson = new Gson();

            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray;

                // if category json name is equal to featured or promolist
                if (mCategory.getCategory().equals("featured") || mCategory.getCategory().equals("promolist")) {
                    // A featured or promolist category reads items from sukipointspromo, and every
                    // other category reads from productlist; if the key is missing, the lookup
                    // throws, the error is logged below and the pager gets no adapter.
                    jsonArray = jsonObject.getJSONArray("sukipointspromo");
                } else {
                    jsonArray = jsonObject.getJSONArray("productlist");
                }
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject productListJsonObject = jsonArray.getJSONObject(i);

                    // Each element is turned back into a string so that Gson can map its fields
                    // onto Promo by name.
                    Promo promo = gson.fromJson(productListJsonObject.toString(), Promo.class);

                    Log.d(TAG, promo.getStart_date_1() + " " + promo.getEnd_date_1());

                    mItems.add(promo);

                }

                // The adapter is built once, after all items are added; a parse error partway
                // through skips this line, so no partial list is shown.
                adapter = new CustomAdapter(mCategory.getCategory(), ProductListActivity.this, mItems);
                viewPager.setAdapter(adapter);
            } catch (Exception e) {
                Log.e(TAG, "Error ", e);
            }
        }
    }



}
