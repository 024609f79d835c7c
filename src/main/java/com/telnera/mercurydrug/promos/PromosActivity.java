/*
 * Lists other store promotions from a remote endpoint and sends each tap to one of four screens,
 * depending on which extra link the promotion carries. onCreate sets the title, starts the request
 * and attaches a list adapter with no data yet. onPostExecute builds one Promos per JSON entry and
 * passes the whole list to the adapter. Each Promos records in linkName the key that supplied its
 * product link, and onItemClick branches on that tag to build the matching intent.
 */
package com.telnera.mercurydrug.promos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.httpquery.ReturnListSelectedActivity;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.model.Promos;
import com.telnera.mercurydrug.promos.adapter.PromosListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromosActivity extends TransitionActivity implements AdapterView.OnItemClickListener, HttpRequest.HttpRequestListener {

    private ListView listView;
    private TextView titleView;
    private PromosListAdapter adapter;
    private List<Promos> promosList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        setContentView(R.layout.return_list);

        titleView = findViewById(R.id.listTitle);
        titleView.setText("Other Store Promo");

        HttpRequest httpRequest = new HttpRequest("https://shop.example/app/index.php/otherpromos", true);
        httpRequest.setHttpRequestListener(this);
        httpRequest.execute();

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        // This list is shared: the response handler appends to it, and onItemClick reads it by the
        // tapped position, so the adapter must show entries in the same order.
        promosList = new ArrayList<>();

        // The adapter starts empty, and setData in onPostExecute fills it.
        adapter = new PromosListAdapter(PromosActivity.this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("promos");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject promoJsonObject = jsonArray.getJSONObject(i);
                Promos promos = new Promos();

                promos.setLink(promoJsonObject.getString("link"));
                promos.setTitle(promoJsonObject.getString("title"));
                // The tag defaults to link, so an entry with none of the three extra keys opens
                // the plain link screen when tapped.
                promos.setLinkName("link");

                // Keys are checked in the order featured, promocat, promolist, so an entry that
                // has more than one keeps only the first match.
                if (promoJsonObject.has("featured")) {
                    promos.setProductLink(promoJsonObject.getString("featured"));
                    promos.setLinkName("featured");
                } else if (promoJsonObject.has("promocat")) {
                    promos.setProductLink(promoJsonObject.getString("promocat"));
                    promos.setLinkName("promocat");
                } else if (promoJsonObject.has("promolist")) {
                    promos.setProductLink(promoJsonObject.getString("promolist"));
                    promos.setLinkName("promolist");
                }


                Log.d("Link", promos.getLink() + " space " + promos.getTitle() + " space " + promos.getProductLink());


                promosList.add(promos);

            }

        } catch (Exception e) {
            Log.e("Promos", "Exception", e);
        }

        // This runs even after a parse error, so entries parsed before the failure are still
        // shown.
        adapter.setData(promosList);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Promos promos = promosList.get(position);

        // Both featured and promolist open the product list screen with a Category named after the
        // tag; ProductListActivity uses that name to read the sukipointspromo array.
        if (promos.getLinkName().equals("featured")) {
            Category category = new Category();
            category.setCategory(promos.getLinkName());
            category.setLink(promos.getProductLink());
            Intent intent = new Intent(PromosActivity.this, ProductListActivity.class);
            intent.putExtra("product", category);
            intent.putExtra("link", promos.getLink());
            startActivity(intent);
        } else if (promos.getLinkName().equals("promocat")) {
            // promocat opens the grid screen, which fetches the promocat URL and falls back to the
            // link extra on a blank response.
            Intent intent = new Intent(PromosActivity.this, SukiExtraPointsListActivity.class);
            intent.putExtra("link", promos.getLink());
            intent.putExtra("title", promos.getTitle());
            intent.putExtra("promocat", promos.getProductLink());
            startActivity(intent);
        } else if (promos.getLinkName().equals("promolist")) {
            Category category = new Category();
            category.setCategory(promos.getLinkName());
            category.setLink(promos.getProductLink());
            Intent intent = new Intent(PromosActivity.this, ProductListActivity.class);
            intent.putExtra("product", category);
            intent.putExtra("link", promos.getLink());
            startActivity(intent);
        }

        // This check sits apart from the chain above but never overlaps it, because linkName holds
        // exactly one of the four tags.
        if (promos.getLinkName().equals("link")) {
            Intent intent = new Intent(PromosActivity.this, ReturnListSelectedActivity.class);
            intent.putExtra("link", promos.getLink());
            intent.putExtra("title", promos.getTitle());
            startActivity(intent);
        }

    }
}
