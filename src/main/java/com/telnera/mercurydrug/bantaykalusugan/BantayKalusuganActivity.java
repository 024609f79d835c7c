/*
 * Shows a list of titled links fetched from a fixed server endpoint and opens the chosen one in
 * BantayKalusuganSelectedActivity. onCreate builds the screen and starts an HttpRequest with this
 * activity as its listener. onPostExecute parses the JSON reply into the locations array, and only
 * then sets the adapter and the click listener. onItemClick indexes that same array, so list
 * positions and array indexes must match.
 */
package com.telnera.mercurydrug.bantaykalusugan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.Location;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.services.gamotpadala.GamotPadalaAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class BantayKalusuganActivity extends TransitionActivity implements AdapterView.OnItemClickListener,HttpRequest.HttpRequestListener {

    ListView listView;
    /**
     * Stays null until a reply parses; it is filled in JSON array order, which is also the list
     * order.
     */
    Location[] locations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.bantaykalusugan);

        listView = (ListView)findViewById(R.id.listView);

        // The reply comes back through onPostExecute, because this activity is registered as the
        // listener on the next line.
        HttpRequest request = new HttpRequest("https://www.server.example/app/index.php/bantaykalusugan",true);
        request.setHttpRequestListener(this);
        request.execute();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Location location = locations[position];
        Intent intent = new Intent(this, BantayKalusuganSelectedActivity.class);
        // The keys "link" and "title" are the ones BantayKalusuganSelectedActivity reads back from
        // its Intent.
        intent.putExtra("link",location.link);
        intent.putExtra("title",location.title);
        this.startActivity(intent);
    }

    @Override
    public void onPostExecute(String result) {
        try {
            Log.e("Bantay",result);

            // Expects an object such as {"bantaykalusugan":[{"title":...,"link":...}]}; a missing
            // key or field throws, and the catch below then leaves the list without an adapter.
            JSONObject mdcObject = new JSONObject(result);
            JSONArray services = mdcObject.getJSONArray("bantaykalusugan");

            locations = new Location[services.length()];
            for (int x=0;x<services.length();x++) {
                JSONObject object = services.getJSONObject(x);
                locations[x] = new Location(object.getString("title"),object.getString("link"));
            }
            // Rows are drawn by GamotPadalaAdapter over the same locations array. The click
            // listener is attached only after that array exists, so onItemClick never indexes a
            // null array.
            listView.setAdapter(new GamotPadalaAdapter(this,locations));
            listView.setOnItemClickListener(this);
        }catch (Exception e){
            // Any failure is only logged, and the screen stays empty.
            Log.e("Bantay","Exception",e);
        }


    }
}
