/*
 * Base screen for simple form pages: shows the shared custom action bar and the forms layout, then
 * writes the title given by a subclass constructor into the header text view.
 */
package com.telnera.mercurydrug.services;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.TextView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class FormActivity extends TransitionActivity {

    String title;
    public FormActivity(String title) {
       this.title = title;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.forms);


        // This lookup must follow setContentView, or it finds nothing.
        TextView textView = (TextView) findViewById(R.id.textViewTitle);
        textView.setText(title);
    }
}
