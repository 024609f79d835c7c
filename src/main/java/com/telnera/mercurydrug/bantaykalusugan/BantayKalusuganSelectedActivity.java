/*
 * Shows the branch schedule behind one link chosen on the previous screen. The link and title come
 * from the launching Intent: the title is shown at once, and the link is fetched with HttpRequest.
 * onPostExecute turns the "data" array of the reply into Data objects and hands them to BKAdapter
 * for display.
 */
package com.telnera.mercurydrug.bantaykalusugan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.HttpRequest;
import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class BantayKalusuganSelectedActivity extends TransitionActivity implements AdapterView.OnItemClickListener, HttpRequest.HttpRequestListener{

    ListView listView;
    Data[] datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.selectedbantaykalusugan);

        listView = (ListView)findViewById(R.id.listView);

        TextView textViewTitle = (TextView)findViewById(R.id.textViewTitle);

        // Both extras are set by BantayKalusuganActivity.onItemClick; if this screen is launched
        // without them, getStringExtra returns null.
        String link = getIntent().getStringExtra("link");
        String title = getIntent().getStringExtra("title");

        textViewTitle.setText(title);


        HttpRequest request = new HttpRequest(link,true);
        request.setHttpRequestListener(this);
        request.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(String result) {
        try {
            JSONObject mdcObject = new JSONObject(result);
            // Each element needs the string fields "branch", "tel" and "date". One missing field
            // throws, and the catch then sets no adapter, so a partial list is never shown.
            JSONArray services = mdcObject.getJSONArray("data");

            Data[] datas = new Data[services.length()];
            for (int x = 0; x < services.length(); x++) {
                JSONObject object = services.getJSONObject(x);
                // The argument order matches the Data constructor: branch name, then phone, then
                // date.
                datas[x] = new Data(object.getString("branch"), object.getString("tel"),object.getString("date"));
            }

            // Rows appear in the same order as the server's array.
            listView.setAdapter(new BKAdapter(this, datas));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
